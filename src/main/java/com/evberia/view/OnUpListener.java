package com.evberia.view;

/**
 * Callback with no arguments, invoked through onDismiss when an operation ends.
 */
public abstract interface OnUpListener {
  abstract public void onDismiss();
}

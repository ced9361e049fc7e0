/*
 * Declares a callback with one no-argument action, invoked by the cancel handler.
 */
package com.evberia.search.art;

public interface CancelActionListener {
    void onAction();
}

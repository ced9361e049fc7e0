/*
 * Declares a callback with one no-argument action, invoked by the reset handler.
 */
package com.evberia.search.art;

public interface ApplyActionListener {
    void onAction();
}

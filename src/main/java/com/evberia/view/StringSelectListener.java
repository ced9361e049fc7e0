/*
 * Callback with a single method that receives the selected string.
 */
package com.evberia.view;

public interface StringSelectListener {
    void onStringSelected(String selected);
}

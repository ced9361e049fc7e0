/*
 * Receives an item's full text for display when a description row is tapped.
 */
package com.evberia.adapter;

public interface TextCallback {

    void showText(String text);
}

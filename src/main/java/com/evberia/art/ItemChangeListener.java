/*
 * Callback taking an item index and an int status; fragments receive the activity as one.
 */
package com.evberia.art;

public interface ItemChangeListener {

    public void onItemChanged(int index, int status);
}

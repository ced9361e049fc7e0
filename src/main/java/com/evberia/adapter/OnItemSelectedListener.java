/*
 * Callback fired by ItemClickAction with the tapped row's adapter position and that status item's
 * id.
 */
package com.evberia.adapter;

public interface OnItemSelectedListener {
    void onItemSelected(int position, int statusId);
}

/*
 * Plain holder of an item object, its integer position and a scrolling flag.
 */
package com.evberia.view;

class ItemInfo {
    Object object;
    int position;
    boolean scrolling;
}

package com.evberia.view.OverlayListView;

/**
 * An item of a letter-indexed list: its mark tells the list which items head a letter group.
 */
public interface Markable {
    /**
     * Equals the item's own position when the item heads a group.
     */
    int getMark();
}

/*
 * Orders ItemInfo entries by ascending position using subtraction; for example, positions 3 and 5
 * give -2.
 */
package com.evberia.view;

import java.util.Comparator;

final class ItemInfoComparator implements Comparator<ItemInfo> {
    public int compareByPosition(ItemInfo lhs, ItemInfo rhs) {
        return lhs.position - rhs.position;
    }

    @Override
    public int compare(ItemInfo lhs, ItemInfo rhs) {
        return compareByPosition(lhs, rhs);
    }

}

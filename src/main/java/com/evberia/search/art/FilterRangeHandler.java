package com.evberia.search.art;

import com.evberia.adapter.OnItemSelectedListener;

/**
 * Stores the selected range on the fragment and then tells the filter listener.
 */
final public class FilterRangeHandler implements  OnItemSelectedListener {

    final ArtFilterFragment fragment;

    FilterRangeHandler(ArtFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRangeSelected(int start, int end) {
        // Both ends are stored before notifying, so the listener always reads a complete range.
        this.fragment.setRangeEnd(end);
        this.fragment.setRangeStart(start);
        FilterChangeListener listener = this.fragment.getFilterListener();
        if (listener != null) {
            listener.notifyFilterChanged();
        }
    }
}

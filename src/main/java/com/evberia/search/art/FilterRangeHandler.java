package com.evberia.search.art;

import com.evberia.adapter.OnItemSelectedListener;

/**
 * Stores the selected status on the fragment and then tells the filter listener.
 */
final public class FilterRangeHandler implements  OnItemSelectedListener {

    final ArtFilterFragment fragment;

    FilterRangeHandler(ArtFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(int position, int statusId) {
        // Both values are stored before notifying, so the listener always reads a complete selection.
        this.fragment.setStatus(statusId);
        this.fragment.setStatusPosition(position);
        FilterChangeListener listener = this.fragment.getFilterChangeListener();
        if (listener != null) {
            listener.notifyFilterChanged();
        }
    }
}

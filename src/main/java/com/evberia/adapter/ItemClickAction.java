/*
 * Handles a tap on a search status row. It records the row as selected in SearchStatusAdapter and
 * reports its position and status id to the listener if one is set. It then redraws every row so
 * only the new selection shows the selected style.
 */
package com.evberia.adapter;

import com.evberia.model.entity.SearchArtStatusInfo;

final class ItemClickAction<T> implements rx.functions.Action1 {
    final SearchStatusAdapter adapter;
    final int position;

    ItemClickAction(SearchStatusAdapter searchStatusAdapter, int position) {
        this.adapter = searchStatusAdapter;
        this.position = position;
    }

    public final void handle(Void clickEvent) {
        this.adapter.setSelectedPosition(this.position);
        OnItemSelectedListener itemSelectListener = this.adapter.getItemSelectListener();
        if (itemSelectListener != null) {
            // The id is read at getSelectedPosition, which was just set to position, so it belongs
            // to the tapped row.
            itemSelectListener.onItemSelected(this.position, ((SearchArtStatusInfo.SearchStatusDatasBean) this.adapter.getDatas().get(this.adapter.getSelectedPosition())).getId());
        }
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void call(Object o) {
        handle((Void) o);
    }
}

/*
 * Opens the map screen for the string at a fixed position in a captured list when a row is tapped.
 * The list is read at tap time, so it must still hold that index then.
 */
package com.evberia.adapter;

import com.evberia.utils.ActivityNavigator;

import java.util.List;

import rx.functions.Action1;

final class ListItemClickListener<T> implements Action1<Void> {
    final ExtraItemsView adapter;
    final int position;
    final List mList;

    ListItemClickListener(ExtraItemsView adapter, List list, int i) {
        this.adapter = adapter;
        this.mList = list;
        this.position = i;
    }

    public final void onClick(Void aVoid) {
        ActivityNavigator.openMap(ExtraItemsView.getContext(this.adapter), (String) this.mList.get(this.position));
    }

    @Override
    public void call(Void aVoid) {
        onClick(aVoid);
    }
}

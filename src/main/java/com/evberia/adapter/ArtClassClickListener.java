/*
 * Action1 subscriber for one art class row: on a tap it passes the row's class code and title to
 * the adapter's listener, if one is set.
 */
package com.evberia.adapter;

import com.evberia.model.entity.ArtClassListInfo;

import rx.functions.Action1;

final class ArtClassClickListener<T> implements Action1 {
    final ArtClassAdapter adapter;
    final ArtClassListInfo item;

    ArtClassClickListener(ArtClassAdapter adapter, ArtClassListInfo info) {
        this.adapter = adapter;
        this.item = info;
    }

    public final void onArtClassClick(Void v) {
        ArtClassSelectListener listener = adapter.getListener();
        if (listener != null) {
            listener.onArtClassSelected(item.getClassCode(), item.getTitle());
        }

    }

    /**
     * RxView click events carry Void, so this cast only adapts the raw Action1 signature.
     */
    @Override
    public void call(Object event) {
        this.onArtClassClick((Void) event);
    }
}

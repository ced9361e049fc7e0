/*
 * Rx action subscribed to a row's take-picture view. On each click it fetches the adapter's
 * current item listener and passes it the position and item captured at bind time; there is no
 * null check, so a listener must be set first.
 */
package com.evberia.adapter;

import com.evberia.model.entity.ArtItemInfo;

final class ArtItemPrimaryActionClick<T> implements rx.functions.Action1 {
    final ArtItemAdapter2 adapter;
    final int position;
    final ArtItemInfo item;

    ArtItemPrimaryActionClick(ArtItemAdapter2 adapter, int position, ArtItemInfo item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    public final void onClick(Void aVoid) {
        ArtItemActionListener2 listener = adapter.getItemClickListener();

        listener.onItemPrimaryAction(position, this.item);
    }

    @Override
    public void call(Object event) {
        // The click arrives as Object and is cast to Void before forwarding.
        this.onClick((Void) event);
    }
}

/*
 * Rx action subscribed to a row's buy button. On each click it fetches the adapter's current item
 * listener and calls onItemSecondaryAction with the bound position and item; the listener must be
 * set before any click.
 */
package com.evberia.adapter;

import com.evberia.model.entity.ArtItemInfo;

final class ArtItemSecondaryActionClick<T> implements rx.functions.Action1 {
    final ArtItemAdapter2 adapter;
    final int position;
    final ArtItemInfo item;

    ArtItemSecondaryActionClick(ArtItemAdapter2 adapter, int position, ArtItemInfo item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    public final void onClick(Void aVoid) {
        ArtItemActionListener2 listener = adapter.getItemClickListener();

        listener.onItemSecondaryAction(position, this.item);
    }

    @Override
    public void call(Object event) {
        // The click arrives as Object and is cast to Void before forwarding.
        this.onClick((Void) event);
    }
}

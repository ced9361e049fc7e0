/*
 * Join-button click handler, run after the throttle and delay set in ArtItemAdapter3. It asks the
 * adapter to add the item unless isJoinTuLu is already 1, so taps on joined items send no request.
 */
package com.evberia.adapter;

import android.widget.ImageView;

import com.evberia.model.entity.ArtItemInfo;

final class JoinAnimationAction<T> implements rx.functions.Action1 {
    final ArtItemAdapter3 adapter;
    final ArtItemInfo item;
    final int position;
    final ImageView ivImage;

    JoinAnimationAction(ArtItemAdapter3 adapter, ArtItemInfo item, ImageView ivImage, int position) {
        this.adapter = adapter;
        this.item = item;
        this.ivImage = ivImage;
        this.position = position;
    }

    public final void handle(Void clickEvent) {
        if (this.item.isJoinTuLu() != 1) {
            adapter.startJoinAnimation(this.item, this.ivImage, this.position);
        }
    }

    @Override
    public void call(Object o) {
        handle((Void) o);
    }
}

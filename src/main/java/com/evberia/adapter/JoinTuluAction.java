/*
 * Success callback for the add-to-directory request. It marks the item, and its detail when
 * present, as joined (1) and posts an ArtJoinTuluEvent with the image's saved screen location, the
 * item and the position. It then calls notifyDataSetChanged so the button rebinds to the grey
 * joined state.
 */
package com.evberia.adapter;

import com.evberia.event.ArtJoinTuluEvent;
import com.evberia.model.BaseModel;
import com.evberia.model.entity.ArtDetailInfo;
import com.evberia.model.entity.ArtItemInfo;

final class JoinTuluAction<T> implements rx.functions.Action1 {
    final ArtItemAdapter3 adapter;
    final ArtItemInfo item;
    final int[] location;
    final int position;

    JoinTuluAction(ArtItemAdapter3 adapter, ArtItemInfo artItemInfo, int[] location, int position) {
        this.adapter = adapter;
        this.item = artItemInfo;
        this.location = location;
        this.position = position;
    }

    public final void handle(BaseModel baseModel) {
        // Both flags are set before posting, so the event's item is already marked joined.
        this.item.setJoinTuLu(1);
        ArtDetailInfo detail = this.item.getDetail();
        if (detail != null) {
            detail.setJoinTuLu(1);
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(new ArtJoinTuluEvent(this.location, this.item, this.position));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void call(Object o) {
        handle((BaseModel) o);
    }
}

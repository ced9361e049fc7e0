/*
 * Rx action that marks an art item as joined, copies the flag to its detail when one exists, then
 * has the activity's adapter redraw so the change shows.
 */
package com.evberia.special;

import com.evberia.adapter.ArtItemAdapter3;
import com.evberia.model.entity.ArtDetailInfo;
import com.evberia.model.entity.ArtItemInfo;

final class JoinTuLuAction<T> implements rx.functions.Action1 {
    final SpecialDetailActivity activity;

    JoinTuLuAction(SpecialDetailActivity activity) {
        this.activity = activity;
    }

    public final void markJoined(ArtItemInfo item) {
        item.setJoinTuLu(1);
        ArtDetailInfo detail = item.getDetail();
        if (detail != null) {
            detail.setJoinTuLu(1);
        }

        // With no adapter, only the model changes and nothing is redrawn.
        ArtItemAdapter3 adapter = this.activity.getAdapter();
        if (adapter != null) {
            ((ArtItemAdapter3)adapter).notifyDataSetChanged();
        }

    }

    @Override
    public void call(Object view) {
        markJoined((ArtItemInfo) view);
    }
}

/*
 * Marks one art item as joined to the catalogue by setting its flag to 1, then redraws the
 * TopArtActivity list so the change shows.
 */
package com.evberia.detailextra.top;

import com.evberia.adapter.ArtItemAdapter3;
import com.evberia.model.entity.ArtDetailInfo;
import com.evberia.model.entity.ArtItemInfo;

import rx.functions.Action1;

/**
 * 标记成功加入图录
 */
final class JoinTuluUpdater<T> implements Action1<ArtItemInfo> {

    final TopArtActivity activity;

    JoinTuluUpdater(TopArtActivity topArtActivity) {
        this.activity = topArtActivity;
    }

    public final void markJoined(ArtItemInfo it) {
        it.setJoinTuLu(1);
        ArtDetailInfo detail = it.getDetail();
        // The nested detail, when present, gets the same flag so the item and its detail agree.
        if (detail != null) {
            detail.setJoinTuLu(1);
        }
        ArtItemAdapter3 adapter = this.activity.getAdapter();
        // The adapter is null until onCreate accepts its extras; then only the flags change.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void call(ArtItemInfo it) {
        markJoined(it);
    }
}

/*
 * Rx consumer that marks an ArtItemInfo, and its detail when present, with join value 1. It then
 * refreshes the search fragment's art adapter. The whole list is redrawn with
 * notifyDataSetChanged, so the changed row needs no position.
 */
package com.evberia.search.art;

import com.evberia.adapter.ArtItemAdapter3;
import com.evberia.model.entity.ArtDetailInfo;
import com.evberia.model.entity.ArtItemInfo;

import rx.functions.Action1;

final class ArtItemJoinConsumer<T> implements Action1 {
    final SearchArtFragment fragment;

    ArtItemJoinConsumer(SearchArtFragment fragment) {
        this.fragment = fragment;
    }

    public final void onJoined(ArtItemInfo artItemInfo) {
        artItemInfo.setJoinTuLu(1);
        ArtDetailInfo detail = artItemInfo.getDetail();
        if (detail != null) {
            detail.setJoinTuLu(1);
        }
        ArtItemAdapter3 adapter = this.fragment.getArtAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void call(Object obj) {
        onJoined((ArtItemInfo) obj);
    }
}

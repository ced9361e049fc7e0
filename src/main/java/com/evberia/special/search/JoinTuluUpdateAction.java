/*
 * Marks a matched item as joined by setting its join flag to 1, and does the same on its detail
 * object when there is one. It then redraws the search list.
 */
package com.evberia.special.search;

import com.evberia.model.entity.ArtDetailInfo;
import com.evberia.model.entity.ArtItemInfo;

import rx.functions.Action1;

/**
 * 更新作品的加入图录状态
 */
class JoinTuluUpdateAction<T extends ArtItemInfo> implements Action1<T> {
    final SpecialDetailSearchActivity activity;

    JoinTuluUpdateAction(SpecialDetailSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(T artItemInfo) {
        artItemInfo.setJoinTuLu( 1);

        ArtDetailInfo artDetailInfo = artItemInfo.getDetail();
        // An item may carry no detail object, in which case only the item's own flag changes.
        if (artDetailInfo != null){
            artDetailInfo.setJoinTuLu(1);
        }

        if(activity.getAdapter() != null) {
            activity.getAdapter().notifyDataSetChanged();
        }
    }
}

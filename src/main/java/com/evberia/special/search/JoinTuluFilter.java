/*
 * Predicate that keeps only the list item whose art code equals the art code of the item carried
 * by an ArtJoinTuluEvent.
 */
package com.evberia.special.search;

import com.evberia.event.ArtJoinTuluEvent;
import com.evberia.model.entity.ArtItemInfo;

import rx.functions.Func1;

/**
 * 过滤作品
 */
class JoinTuluFilter implements Func1<ArtItemInfo, Boolean> {
    final ArtJoinTuluEvent event;

    JoinTuluFilter(ArtJoinTuluEvent event) {

        this.event = event;
    }

    @Override
    public final Boolean call(ArtItemInfo artItemInfo) {
        Object artCode = artItemInfo.getArtCode();
        Object joinedArtCode = this.event.artItemInfo.getArtCode();
        // The comparison is null-aware: two null codes count as a match, while a null on only one
        // side does not.
        return Boolean.valueOf(artCode == null ? joinedArtCode == null : artCode.equals(joinedArtCode));
    }
}

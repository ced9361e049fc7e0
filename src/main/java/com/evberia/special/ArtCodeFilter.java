/*
 * Rx predicate that keeps only art items whose art code equals the code of the item in the stored
 * join event; the null-safe comparison lets two null codes match.
 */
package com.evberia.special;

import com.evberia.event.ArtJoinTuluEvent;
import com.evberia.model.entity.ArtItemInfo;

import kotlin.jvm.internal.Intrinsics;

final class ArtCodeFilter<T, R> implements rx.functions.Func1 {
    final ArtJoinTuluEvent event;

    ArtCodeFilter(ArtJoinTuluEvent event) {
        this.event = event;
    }

    public final boolean isSameArt(ArtItemInfo it) {
        return Intrinsics.areEqual((Object)it.getArtCode(), (Object)this.event.artItemInfo.getArtCode()) ;
    }

    @Override
    public Object call(Object view) {
        return isSameArt((ArtItemInfo)view);
    }
}

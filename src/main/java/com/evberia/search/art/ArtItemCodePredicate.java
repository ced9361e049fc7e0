/*
 * Rx predicate that is true when an ArtItemInfo has the same art code as the item in the given
 * ArtJoinTuluEvent. The comparison uses Intrinsics.areEqual, so two null codes count as a match.
 */
package com.evberia.search.art;

import com.evberia.event.ArtJoinTuluEvent;
import com.evberia.model.entity.ArtItemInfo;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Func1;

final class ArtItemCodePredicate<T, R> implements Func1 {
    final ArtJoinTuluEvent event;

    ArtItemCodePredicate(ArtJoinTuluEvent event) {
        this.event = event;
    }

    public final boolean matches(ArtItemInfo artItemInfo) {
        return Intrinsics.areEqual(artItemInfo.getArtCode(), this.event.artItemInfo.getArtCode());
    }

    @Override
    public Object call(Object artItemInfo) {
        return Boolean.valueOf(matches((ArtItemInfo) artItemInfo));
    }
}

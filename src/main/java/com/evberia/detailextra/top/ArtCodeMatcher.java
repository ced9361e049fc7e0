/*
 * Filter predicate that keeps list items whose art code equals the art code of the item carried by
 * an ArtJoinTuluEvent.
 */
package com.evberia.detailextra.top;

import com.evberia.event.ArtJoinTuluEvent;
import com.evberia.model.entity.ArtItemInfo;

import kotlin.jvm.internal.Intrinsics;
import rx.functions.Func1;

final class ArtCodeMatcher<T, R> implements Func1<ArtItemInfo, Boolean> {

    final ArtJoinTuluEvent event;

    ArtCodeMatcher(ArtJoinTuluEvent artJoinTuluEvent) {
        this.event = artJoinTuluEvent;
    }

    public final boolean matches(ArtItemInfo artItemInfo) {
        // Intrinsics.areEqual treats two null codes as equal and does not call equals on a null
        // code.
        return Intrinsics.areEqual((Object) artItemInfo.getArtCode(), (Object) this.event.artItemInfo.getArtCode());
    }

    @Override
    public Boolean call(ArtItemInfo artItemInfo) {
        return Boolean.valueOf(matches(artItemInfo));
    }
}

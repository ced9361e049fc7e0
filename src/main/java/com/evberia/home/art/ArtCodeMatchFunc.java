/*
 * An Rx predicate that keeps only the items whose art code equals the art code of the join event
 * passed at construction.
 */
package com.evberia.home.art;

import kotlin.jvm.internal.Intrinsics;

import com.evberia.event.ArtJoinTuluEvent;
import com.evberia.model.entity.ArtItemInfo;

final class ArtCodeMatchFunc<T, R> implements rx.functions.Func1 {
   final ArtJoinTuluEvent event;

   ArtCodeMatchFunc(ArtJoinTuluEvent event) {
      super();
      this.event = event;
   }

   /**
    * Intrinsics.areEqual tolerates null, so two null codes count as a match instead of throwing.
    */
   public final boolean matches(ArtItemInfo info) {
      return Intrinsics.areEqual(((Object)info.getArtCode()), ((Object)this.event.artItemInfo.getArtCode()));
   }

   @Override
   public Object call(Object item) {
      return this.matches(((ArtItemInfo)item));
   }
}

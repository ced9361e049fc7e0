/*
 * An Rx action that marks an art item as joined, on the item and also on its detail when one is
 * attached. It then refreshes the fragment's adapter so the list redraws.
 */
package com.evberia.home.art;

import com.evberia.adapter.ArtItemAdapter3;
import com.evberia.model.entity.ArtDetailInfo;
import com.evberia.model.entity.ArtItemInfo;

final class ArtJoinUpdateAction<T> implements rx.functions.Action1 {
   final ArtFragment fragment;

   ArtJoinUpdateAction(ArtFragment fragment) {
      super();
      this.fragment = fragment;
   }

   /**
    * The item is changed in place, so any list that holds this same object shows a join flag of 1
    * after notifyDataSetChanged.
    */
   public final void markJoined(ArtItemInfo info) {
      info.setJoinTuLu(1);
      ArtDetailInfo detail = info.getDetail();
      if(detail != null) {
         detail.setJoinTuLu(1);
      }

      ArtItemAdapter3 adapter = this.fragment.getArtAdapter();
      if(adapter != null) {
         adapter.notifyDataSetChanged();
      }
   }

   @Override
   public void call(Object item) {
      this.markJoined(((ArtItemInfo)item));
   }
}

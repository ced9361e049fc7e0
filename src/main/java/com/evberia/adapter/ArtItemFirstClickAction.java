/*
 * Subscriber for the first action button's throttled clicks. It holds the adapter, the position
 * captured at bind time and the bound item, and passes them to the adapter's item click listener.
 */
package com.evberia.adapter;

import com.evberia.model.entity.ArtItemInfo;

import org.jetbrains.annotations.NotNull;

import rx.functions.Action1;

/**
 * Click action for the first action button of an art item.
 */
final class ArtItemFirstClickAction<T> implements Action1 {
   final ArtItemAdapter adapter;

   final int position;

   @NotNull
   final ArtItemInfo item;

   /**
    * The listener is looked up on the adapter when the click arrives, not when the row was bound.
    */
   public final void handleClick(Void it) {
      ArtItemActionListener listener = this.adapter.getItemClickListener();

      listener.onFirstAction(this.position, this.item);
   }

   @Override
   public void call(Object value) {
      this.handleClick((Void)value);
   }

   ArtItemFirstClickAction(@NotNull ArtItemAdapter adapter, int position, @NotNull ArtItemInfo item) {
      this.adapter = adapter;
      this.position = position;
      this.item = item;
   }
}

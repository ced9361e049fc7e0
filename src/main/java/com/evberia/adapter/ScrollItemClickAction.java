/*
 * Subscriber for a banner image's clicks. It keeps the adapter, the clicked ImageView and its
 * position, then reports them with the matching scroll bean to the adapter's callback.
 */
package com.evberia.adapter;

import android.view.View;
import android.widget.ImageView;

import com.evberia.model.BaseScrollBean;

import rx.functions.Action1;

/**
 * Click action for GenericBannerAdapter: forwards the clicked view, position and item to the callback.
 */
final class ScrollItemClickAction<T> implements Action1 {
   final GenericBannerAdapter adapter;

   final ImageView imageView;

   final int position;

   /**
    * The callback is read when the click arrives and a null callback drops it; the bean is taken
    * from the adapter's current items at the stored position, so it is whatever sits at that index
    * at click time.
    */
   public final void handleClick(Void it) {
      ScrollItemClickListener callback = this.adapter.getCallback();
      if(callback != null) {
         callback.onItemClick((View) this.imageView, this.position, (BaseScrollBean)this.adapter.getItems().get(this.position));
      }

   }

   @Override
   public void call(Object value) {
      this.handleClick((Void)value);
   }

   ScrollItemClickAction(GenericBannerAdapter adapter, ImageView imageView, int position) {
      this.adapter = adapter;
      this.imageView = imageView;
      this.position = position;
   }
}

/*
 * An Rx action that ignores its item and opens the fragment's type popup each time it fires.
 */
package com.evberia.home.art;

final class TypePopupAction<T> implements rx.functions.Action1<Object> {
   final ArtFragment fragment;

   TypePopupAction(ArtFragment fragment) {
      super();
      this.fragment = fragment;
   }

   @Override
   public final void call(Object item) {
      ArtFragment.openTypePopup(this.fragment);
   }
}

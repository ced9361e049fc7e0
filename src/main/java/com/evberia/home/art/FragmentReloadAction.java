/*
 * An Rx action that ignores its item and opens the fragment's year popup each time it fires.
 */
package com.evberia.home.art;

final class FragmentReloadAction<T> implements rx.functions.Action1<Object> {
   final ArtFragment fragment;

   FragmentReloadAction(ArtFragment fragment) {
      super();
      this.fragment = fragment;
   }

   @Override
   public final void call(Object item) {
      ArtFragment.openYearPopup(this.fragment);
   }
}

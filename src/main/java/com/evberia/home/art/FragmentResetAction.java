/*
 * An Rx action that ignores its item and opens the fragment's organ dialog each time it fires.
 */
package com.evberia.home.art;

final class FragmentResetAction<T> implements rx.functions.Action1<Object> {
   final ArtFragment fragment;

   FragmentResetAction(ArtFragment fragment) {
      super();
      this.fragment = fragment;
   }

   @Override
   public final void call(Object item) {
      ArtFragment.openOrganDialog(this.fragment);
   }
}

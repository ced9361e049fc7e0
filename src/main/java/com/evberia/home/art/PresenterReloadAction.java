/*
 * An Rx action that ignores its item and reloads the fragment's list presenter, so both the
 * current query map and the filtered flag are kept. If the presenter is missing, a
 * NullPointerException is thrown.
 */
package com.evberia.home.art;

import kotlin.jvm.internal.Intrinsics;

final class PresenterReloadAction<T> implements rx.functions.Action1<Object> {
   final ArtFragment fragment;

   PresenterReloadAction(ArtFragment fragment) {
      super();
      this.fragment = fragment;
   }

   @Override
   public final void call(Object item) {
      ArtListPresenter presenter = this.fragment.getPresenter8();
      if(presenter == null) {
         Intrinsics.throwNpe();
      }

      presenter.reload();
   }
}

/*
 * Runs when the page request is subscribed and shows the loading view, but only for INIT loads.
 * HomeResponseAction hides the view again once the response arrives.
 */
package com.evberia.home.art;

import kotlin.jvm.internal.Intrinsics;

import com.evberia.utils.LoadState;

final class InitViewAction implements rx.functions.Action0 {
   final ArtListPresenter presenter;
   final LoadState loadType;

   InitViewAction(ArtListPresenter presenter, LoadState loadType) {
      super();
      this.presenter = presenter;
      this.loadType = loadType;
   }

   @Override
   public final void call() {
      // areEqual compares the enum constants directly, so a null load state simply skips the
      // loading view. A presenter with no view throws.
      if(Intrinsics.areEqual(this.loadType, LoadState.INIT)) {
         ArtView artView = this.presenter.getView();
         if(artView == null) {
            Intrinsics.throwNpe();
         }

         artView.showLoading();
      }
   }
}

/*
 * Handles a successful page request. It keeps the load state the request was made with, hides the
 * loading view when that state is INIT, and then hands the response to the presenter's
 * applyResult.
 */
package com.evberia.home.art;

import kotlin.jvm.internal.Intrinsics;

import com.evberia.model.entity.HomeArtInfo;
import com.evberia.utils.LoadState;

final class HomeResponseAction<T> implements rx.functions.Action1 {
   final ArtListPresenter presenter;
   final LoadState loadType;

   HomeResponseAction(ArtListPresenter presenter, LoadState loadType) {
      super();
      this.presenter = presenter;
      this.loadType = loadType;
   }

   public final void onResponse(HomeArtInfo response) {
      Intrinsics.checkParameterIsNotNull(response, "response");
      // InitViewAction shows the loading view only for INIT loads, so this is the only case that
      // hides it. Other load states leave the view as it is.
      if(Intrinsics.areEqual(this.loadType, LoadState.INIT)) {
         ArtView artView = this.presenter.getView();
         if(artView == null) {
            Intrinsics.throwNpe();
         }

         artView.hideLoading();
      }

      ArtListPresenter.handleResponse(this.presenter, response, this.loadType);
   }

   @Override
   public void call(Object item) {
      this.onResponse(((HomeArtInfo)item));
   }
}

/*
 * Subscribe hook that shows the view's loading indicator as the organ list request starts,
 * throwing NullPointerException when the presenter has no view.
 */
package com.evberia.organ.total;

import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action0;

final class OrganLoadStartAction implements Action0 {
   final OrganListPresenter presenter;

   OrganLoadStartAction(OrganListPresenter presenter) {
      this.presenter = presenter;
   }


   @Override
   public final void call() {
      TotalOrganView view = this.presenter.getView();
      if(view == null) Intrinsics.throwNpe();

      view.showLoading();
   }
}

/*
 * Success action for the organ list request: it hides the view's loading indicator, then passes
 * the response to the presenter, which shows the list only when its data list is non-null.
 */
package com.evberia.organ.total;

import com.evberia.model.entity.OrganListInfo;

import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;

final class OrganListSuccessAction<T> implements Action1 {
   final OrganListPresenter presenter;

   OrganListSuccessAction(OrganListPresenter presenter) {
      this.presenter = presenter;
   }


   public final void onListLoaded(OrganListInfo response) {
      TotalOrganView view = this.presenter.getView();
      if(view == null) Intrinsics.throwNpe();

      view.hideLoading();
      this.presenter.handleOrganList(response);
   }

   @Override public void call(Object value) {
      this.onListLoaded((OrganListInfo) value);
   }
}

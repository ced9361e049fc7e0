/*
 * Error action for the organ list request: it forwards the throwable to the activity's presenter
 * for handling, and throws NullPointerException if the list presenter holds no activity.
 */
package com.evberia.organ.total;

import com.evberia.ui.base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;

final class OrganListErrorAction<T> implements Action1 {
   final OrganListPresenter presenter;

   OrganListErrorAction(OrganListPresenter presenter) {
      this.presenter = presenter;
   }


   public final void onListError(Throwable throwable) {
      BaseActivity activity = this.presenter.getActivity();
      if(activity == null) Intrinsics.throwNpe();

      activity.getPresenter().handleError(throwable);
   }

   @Override public void call(Object value) {
      this.onListError((Throwable) value);
   }
}

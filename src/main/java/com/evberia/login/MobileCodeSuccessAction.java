/*
 * Shows the MessageInfo returned by sendMobileCode once the loading dialog is hidden, on the main
 * thread that requestMobileCode's observeOn selects.
 */
package com.evberia.login;

import com.evberia.model.entity.MessageInfo;

final class MobileCodeSuccessAction<T> implements rx.functions.Action1 {
   final LoginPresenter presenter;

   MobileCodeSuccessAction(LoginPresenter presenter) {
      this.presenter = presenter;
   }

   public final void onMobileCodeSuccess(MessageInfo response) {
      presenter.getDetailView().hideLoading();
      presenter.getDetailView().showMessage(response);
   }

   @Override
   public void call(Object value) {
      this.onMobileCodeSuccess((MessageInfo) value);
   }
}

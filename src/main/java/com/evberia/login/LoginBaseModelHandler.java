/*
 * Takes a BaseModelImpl reply for a BindPresenter, hides the loading view, then calls the view's
 * onFinished; the reply's content is not read.
 */
package com.evberia.login;

import com.evberia.model.BaseModelImpl;

import org.jetbrains.annotations.NotNull;

final class LoginBaseModelHandler<T> implements rx.functions.Action1 {

     final BindPresenter presenter;
     LoginBaseModelHandler(BindPresenter presenter) {
         this.presenter = presenter;
     }

     public final void onSuccess(@NotNull BaseModelImpl response) {
         presenter.getDetailView().hideLoading();
         presenter.getDetailView().onFinished();
    }

    @Override
    public void call(Object value) {
        onSuccess((BaseModelImpl) value);
    }
}

/*
 * Receives the LoginInfo that checkFirstLogin emits, on the main thread chosen by that chain's
 * observeOn; any value that is not a LoginInfo fails the cast in call.
 */
package com.evberia.login;

import com.evberia.model.entity.LoginInfo;

final class FirstLoginSuccessAction<T> implements rx.functions.Action1 {
    final LoginPresenter presenter; //检查是否第一次登录 步骤：1.隐藏加载框 2.显示第一次登录对象

    FirstLoginSuccessAction(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    public final void onFirstLoginSuccess(LoginInfo response) {
        presenter.getDetailView().hideLoading();
        presenter.getDetailView().showFirstLogin(response);
    }

    @Override
    public void call(Object value) {
        this.onFirstLoginSuccess((LoginInfo) value);
    }
}

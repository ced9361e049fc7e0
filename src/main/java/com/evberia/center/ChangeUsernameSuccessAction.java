/*
 * Success callback of the username request: hides the loading indicator, then tells the view the
 * name was saved; the response body is ignored.
 */
package com.evberia.center;

import com.evberia.model.BaseModel;

import rx.functions.Action1;

//加载成功
final class ChangeUsernameSuccessAction<T> implements Action1<BaseModel> {

    final ChangeUsernamePresenter presenter;

    ChangeUsernameSuccessAction(ChangeUsernamePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(BaseModel baseModel) {
        presenter.getView().hideLoading();
        presenter.getView().onSaved();
    }

}

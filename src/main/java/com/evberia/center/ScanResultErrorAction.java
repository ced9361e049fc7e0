/*
 * Error callback of the scan-result request; it passes the throwable to the hosting activity's
 * presenter, which handles errors for the page.
 */
package com.evberia.center;

import com.evberia.ui.base.BaseActivity;

import rx.functions.Action1;

//加载失败
final class ScanResultErrorAction<T> implements Action1<Throwable> {

    final ScanResultPresenter presenter;

    ScanResultErrorAction(ScanResultPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Throwable throwable) {
        BaseActivity baseActivity = presenter.getBaseActivity();
        baseActivity.getPresenter().handleError(throwable);
    }

}

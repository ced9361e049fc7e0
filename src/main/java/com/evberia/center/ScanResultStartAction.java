/*
 * Shows the view's loading indicator when the scan-result request is subscribed.
 */
package com.evberia.center;

import rx.functions.Action0;

//开始加载
final class ScanResultStartAction implements Action0 {

    final ScanResultPresenter presenter;

    ScanResultStartAction(ScanResultPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call() {
        presenter.getView().showLoading();
    }

}

/*
 * Success callback of the scan-result request: hides loading first, then hands the returned
 * ScanInfo to the view for display.
 */
package com.evberia.center;

import com.evberia.model.entity.ScanInfo;

import rx.functions.Action1;

//加载成功
final class ScanResultSuccessAction<T> implements Action1<ScanInfo> {

    final ScanResultPresenter presenter;

    ScanResultSuccessAction(ScanResultPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(ScanInfo scanInfo) {
        presenter.getView().hideLoading();
        presenter.getView().showScanResult(scanInfo);
    }

}

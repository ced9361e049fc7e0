/*
 * Requests details for a scanned URL string and sends progress and the resulting ScanInfo to a
 * ScanResultView through start, success and error actions.
 */
package com.evberia.center;

import com.evberia.net.ApiClient;
import com.evberia.ui.base.BaseActivity;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.functions.Action0;
import rx.functions.Action1;

public final class ScanResultPresenter {

    private final BaseActivity baseActivity;
    private final ScanResultView detailView;

    public ScanResultPresenter(BaseActivity baseActivity, ScanResultView detailView) {
        this.baseActivity = baseActivity;
        this.detailView = detailView;
    }

    public final BaseActivity getBaseActivity() {
        return baseActivity;
    }

    public void requestScanResult(String urlStr) {
        // The first subscribeOn keeps the request on io and the second runs the start action on
        // the main thread; results arrive on the main thread until the activity is destroyed.
        ApiClient.getService().scanResult(urlStr).subscribeOn(rx.schedulers.Schedulers.io()).doOnSubscribe((Action0) new ScanResultStartAction(this)).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).compose((rx.Observable.Transformer) baseActivity.bindUntilEvent(ActivityEvent.DESTROY)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe((Action1) new ScanResultSuccessAction(this), (Action1) new ScanResultErrorAction(this));
    }

    public final ScanResultView getView() {
        return detailView;
    }

}

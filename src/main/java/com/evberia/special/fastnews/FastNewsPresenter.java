/*
 * Loads the news list for one special code and reports progress, results and errors to a
 * FastNewsView through three small action classes. loadNews is the single entry point.
 */
package com.evberia.special.fastnews;

import com.evberia.model.entity.FastNewsInfo;
import com.evberia.net.ApiClient;
import com.evberia.ui.base.BaseActivity;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class FastNewsPresenter {
    private final FastNewsView detailView;
    private final BaseActivity activity;
    private final String specialCode;
    public BaseActivity getActivity() {
        return activity;
    }
    public FastNewsView getDetailView() {
        return detailView;
    }

    public FastNewsPresenter(BaseActivity baseActivity, FastNewsView detailView, String specialCode) {
        this.activity = baseActivity;
        this.detailView = detailView;
        this.specialCode = specialCode;
    }

    public void loadNews() {
        // The request subscribes on io. The second subscribeOn makes the doOnSubscribe loading
        // step run on the main thread. bindUntilEvent drops delivery once the activity is
        // destroyed.
        ApiClient.getService().fastNewsList(specialCode)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new LoadStartAction(this))   // 显示进度条
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(activity.<FastNewsInfo>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FastNewsResponseAction(this), new FastNewsErrorAction(this));
    }
}

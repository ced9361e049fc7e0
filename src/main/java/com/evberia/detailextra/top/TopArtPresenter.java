/*
 * Loads the top-art list for one type and code and delivers it to an ArtItemListView. load builds
 * one RxJava chain that runs the request on an io thread, returns results on the main thread, and
 * ends when the BaseActivity is destroyed.
 */
package com.evberia.detailextra.top;

import com.evberia.auction.ArtItemListView;
import com.evberia.net.ApiClient;
import com.evberia.ui.base.BaseActivity;
import com.trello.rxlifecycle.android.ActivityEvent;

import kotlin.jvm.internal.Intrinsics;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class TopArtPresenter {
    /**
     * 基础Activity
     */
    private final BaseActivity baseActivity;
    /**
     * view接口
     */
    private final ArtItemListView view;
    private final String code;
    private final int type;

    public TopArtPresenter(BaseActivity baseActivity, ArtItemListView artItemListView, int type, String code) {
        Intrinsics.checkParameterIsNotNull(baseActivity, "baseActivity");
        Intrinsics.checkParameterIsNotNull(artItemListView, "view");
        Intrinsics.checkParameterIsNotNull(code, "code");
        this.baseActivity = baseActivity;
        this.view = artItemListView;
        this.type = type;
        this.code = code;
    }

    public void load() {
        // The first subscribeOn puts the request on io; the later subscribeOn(mainThread) sets
        // where doOnSubscribe runs, so HideLoadingAction runs on the main thread at subscription.
        // Success goes to TopArtSuccessHandler, failures to TopArtErrorHandler.
        ApiClient.getService().topArt(this.type, this.code).subscribeOn(Schedulers.io()).doOnSubscribe(new HideLoadingAction(this)).subscribeOn(AndroidSchedulers.mainThread()).compose(this.baseActivity.bindUntilEvent(ActivityEvent.DESTROY)).observeOn(AndroidSchedulers.mainThread()).subscribe(new TopArtSuccessHandler(this), new TopArtErrorHandler(this));
    }

    public final BaseActivity getBaseActivity() {
        return this.baseActivity;
    }

    public final ArtItemListView getView() {
        return this.view;
    }
}

/*
 * Loads the user profile with one service call and shows it on a ProfileView. The request
 * subscribes on IO, shows loading on subscribe and is cut off at DESTROY. Its result reaches
 * ProfileSuccessAction or ProfileErrorAction on the main thread.
 */
package com.evberia.center;

import com.evberia.net.ApiClient;
import com.evberia.ui.base.BaseActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ProfilePresenter {
    private final BaseActivity baseActivity;
    private final ProfileView detailView;

    public ProfilePresenter(BaseActivity baseActivity, ProfileView detailView) {
        Intrinsics.checkParameterIsNotNull(baseActivity, "baseActivity");
        Intrinsics.checkParameterIsNotNull(detailView, "detailView");
        this.baseActivity = baseActivity;
        this.detailView = detailView;
    }

    public final BaseActivity getBaseActivity() {
        return this.baseActivity;
    }

    public final ProfileView getDetailView() {
        return this.detailView;
    }

    public void loadProfile() {
        // Each call starts a separate request, so calling twice shows loading twice and delivers
        // two results to the view.
        ApiClient.getService().profile().subscribeOn(rx.schedulers.Schedulers.io()).doOnSubscribe(new ProfileLoadingAction(this)).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).compose((rx.Observable.Transformer) this.baseActivity.bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ProfileSuccessAction(this), new ProfileErrorAction(this));
    }
}

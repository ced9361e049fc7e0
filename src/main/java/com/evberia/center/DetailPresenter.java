/*
 * Runs two server calls for a fragment screen, the new-data check and logout, and reports their
 * progress to a CheckNewDataCallback. Both requests are built the same way. The request subscribes
 * on the io scheduler, and a start action shows loading at subscription. The chain is bound to the
 * fragment lifecycle and observed on the main thread. There the success action hides loading and
 * updates the view, and the error action passes the throwable to the fragment's presenter. The
 * action classes read the fragment and view back through the two getters.
 */
package com.evberia.center;

import com.evberia.model.BaseModelImpl;
import com.evberia.model.entity.CheckNewDataInfo;
import com.evberia.net.ApiClient;
import com.evberia.ui.base.BaseLazyFragment;
import kotlin.jvm.internal.Intrinsics;

public final class DetailPresenter {
    private final BaseLazyFragment fragment;
    private final CheckNewDataCallback detailView;

    public void loadNewData() {
        // In RxJava 1 the later subscribeOn(mainThread) decides where the doOnSubscribe action
        // runs, so showLoading touches the view on the main thread. The earlier subscribeOn(io)
        // still decides where the network request itself runs.
        rx.Observable<CheckNewDataInfo> request = ApiClient.getService().checkNewData().subscribeOn(rx.schedulers.Schedulers.io()).doOnSubscribe((rx.functions.Action0) (new CheckNewDataStartAction(this))).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        BaseLazyFragment fragment = this.fragment;
        if (fragment == null) {
            Intrinsics.throwNpe();
        }

        // Bound until the fragment's DESTROY event, after which no result or error reaches the
        // view.
        request.compose((rx.Observable.Transformer) fragment.bindUntilEvent(com.trello.rxlifecycle.android.FragmentEvent.DESTROY)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe((rx.functions.Action1) (new CheckNewDataSuccessAction(this)), (rx.functions.Action1) (new CheckNewDataErrorAction(this)));
    }

    public void logout() {
        rx.Observable<BaseModelImpl> request = ApiClient.getService().logout().subscribeOn(rx.schedulers.Schedulers.io()).doOnSubscribe((rx.functions.Action0) (new LogoutStartAction(this))).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        BaseLazyFragment fragment = this.fragment;
        if (fragment == null) {
            Intrinsics.throwNpe();
        }

        // Bound until DETACH instead of DESTROY, so the logout result can still arrive later in
        // the fragment lifecycle than a data-check result can.
        request.compose((rx.Observable.Transformer) fragment.bindUntilEvent(com.trello.rxlifecycle.android.FragmentEvent.DETACH)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe((rx.functions.Action1) (new LogoutSuccessAction(this)), (rx.functions.Action1) (new LogoutErrorAction(this)));
    }

    public final BaseLazyFragment getFragment() {
        return this.fragment;
    }

    public final CheckNewDataCallback getDetailView() {
        return this.detailView;
    }

    /**
     * Both arguments are null-checked, but the action classes still null-check what the getters
     * return before using it.
     */
    public DetailPresenter(BaseLazyFragment baseFragment, CheckNewDataCallback detailView) {
        Intrinsics.checkParameterIsNotNull(baseFragment, "baseFragment");
        Intrinsics.checkParameterIsNotNull(detailView, "detailView");
        this.fragment = baseFragment;
        this.detailView = detailView;
    }
}

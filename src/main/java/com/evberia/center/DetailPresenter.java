package com.evberia.center;

import com.evberia.model.BaseModelImpl;
import com.evberia.model.entity.CheckNewDataInfo;
import com.evberia.net.ApiClient;
import com.evberia.ui.base.BaseLazyFragment;

/**
 * Runs the check-new-data and logout requests for a fragment. Each result goes to the callback,
 * and each error goes to the fragment presenter's handleError.
 */
public final class DetailPresenter {
    private final BaseLazyFragment fragment;
    private final CheckNewDataCallback detailView;

    public void loadNewData() {
        // The request runs on the io scheduler. The start action is subscribed on the main thread,
        // so showLoading runs on the UI thread.
        rx.m<CheckNewDataInfo> request = ApiClient.getInstance().checkNewData().b(rx.f.a_2.c()).a((rx.b.a_2) (new CheckNewDataStartAction(this))).b(rx.android.b.a_2.a());
        BaseLazyFragment fragment = this.fragment;
        if (fragment == null) {
            a.c.b.d.a();
        }

        // The subscription ends when the fragment is destroyed, so no callback fires after that.
        request.a((rx.p) fragment.bindUntilEvent(com.trello.rxlifecycle.android.b_2.DESTROY)).a(rx.android.b.a_2.a()).a((rx.b.b_2) (new CheckNewDataSuccessAction(this)), (rx.b.b_2) (new CheckNewDataErrorAction(this)));
    }

    public void logout() {
        rx.m<BaseModelImpl> request = ApiClient.getInstance().logout().b(rx.f.a_2.c()).a((rx.b.a_2) (new LogoutStartAction(this))).b(rx.android.b.a_2.a());
        BaseLazyFragment fragment = this.fragment;
        if (fragment == null) {
            a.c.b.d.a();
        }

        // Logout is bound to DETACH rather than DESTROY, so it is cut off earlier, as soon as the
        // fragment leaves its activity.
        request.a((rx.p) fragment.bindUntilEvent(com.trello.rxlifecycle.android.b_2.DETACH)).a(rx.android.b.a_2.a()).a((rx.b.b_2) (new LogoutSuccessAction(this)), (rx.b.b_2) (new LogoutErrorAction(this)));
    }

    public final BaseLazyFragment getFragment() {
        return this.fragment;
    }

    public final CheckNewDataCallback getDetailView() {
        return this.detailView;
    }

    public DetailPresenter(BaseLazyFragment baseFragment, CheckNewDataCallback detailView) {
        a.c.b.d.b(baseFragment, "baseFragment");
        a.c.b.d.b(detailView, "detailView");
        this.fragment = baseFragment;
        this.detailView = detailView;
    }
}

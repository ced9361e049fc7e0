package com.evberia.center;

import com.evberia.net.ApiClient;
import com.evberia.ui.base.BaseActivity;

/**
 * Loads the profile with the same threading and lifecycle chain as the account requests.
 */
public final class ProfilePresenter {
    private final BaseActivity baseActivity;
    private final ProfileView detailView;

    public ProfilePresenter(BaseActivity baseActivity, ProfileView detailView) {
        a.c.b.d.b(baseActivity, "baseActivity");
        a.c.b.d.b(detailView, "detailView");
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
        // Results arrive on the main thread and stop once the activity is destroyed, so callbacks
        // never touch a dead view.
        ApiClient.getService().profile().b(rx.f.a_2.c()).a(new ProfileLoadingAction(this)).b(rx.android.b.a_2.a()).a((rx.p) this.baseActivity.a(com.trello.rxlifecycle.android.a_2.DESTROY)).a(rx.android.b.a_2.a()).a(new ProfileSuccessAction(this), new ProfileErrorAction(this));
    }
}

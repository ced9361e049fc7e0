/*
 * Runs when the profile request is subscribed and shows the profile view's loading state on the
 * main thread.
 */
package com.evberia.center;

import kotlin.jvm.internal.Intrinsics;

final class ProfileLoadingAction implements rx.functions.Action0 {
    final ProfilePresenter presenter;

    ProfileLoadingAction(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call() {
        ProfileView detailView = this.presenter.getDetailView();
        // The presenter constructor rejects a null view, so this throw does not happen for
        // presenters built through it.
        if (detailView == null) {
            Intrinsics.throwNpe();
        }
        detailView.showLoading();
    }
}

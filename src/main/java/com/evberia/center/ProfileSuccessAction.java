/*
 * Success callback for the profile request. It hides loading, then hands the returned LoginInfo to
 * showProfile.
 */
package com.evberia.center;

import com.evberia.model.entity.LoginInfo;
import kotlin.jvm.internal.Intrinsics;

final class ProfileSuccessAction<T> implements rx.functions.Action1 {
    final ProfilePresenter presenter;

    ProfileSuccessAction(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    public final void onProfileLoaded(LoginInfo response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        ProfileView detailView = this.presenter.getDetailView();
        if (detailView == null) {
            Intrinsics.throwNpe();
        }
        detailView.hideLoading();
        // The second read of the view skips the null check, relying on the one above and the
        // constructor's non-null rule.
        this.presenter.getDetailView().showProfile(response);
    }

    @Override
    public void call(Object loginInfo) {
        onProfileLoaded((LoginInfo) loginInfo);
    }
}

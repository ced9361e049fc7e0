/*
 * Error callback for the profile request. It passes the throwable to the BaseActivity's presenter
 * for the activity's common error handling.
 */
package com.evberia.center;

import com.evberia.ui.base.BaseActivity;
import kotlin.jvm.internal.Intrinsics;

final class ProfileErrorAction<T> implements rx.functions.Action1 {
    final ProfilePresenter presenter;

    ProfileErrorAction(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    public final void onError(Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        ProfilePresenter profilePresenter = this.presenter;
        BaseActivity baseActivity = profilePresenter.getBaseActivity();
        // The ProfilePresenter constructor already rejects a null activity, so this check does not
        // fire for presenters built through it.
        if (baseActivity == null) {
            Intrinsics.throwNpe();
        }
        baseActivity.getPresenter().handleError(throwable);
    }

    @Override
    public void call(Object throwable) {
        onError((Throwable) throwable);
    }
}

package com.evberia.center;

import com.evberia.ui.base.BaseLazyFragment;

/**
 * Passes logout failures to the fragment presenter's error handling, the same way as the new-data
 * check.
 */
final class LogoutErrorAction<T> implements rx.b.b_2 {
    final DetailPresenter presenter;

    public final void onLogoutFailed(Throwable throwable) {
        a.c.b.d.b(throwable, "throwable");
        BaseLazyFragment fragment = this.presenter.getFragment();
        if (fragment == null) {
            a.c.b.d.a();
        }

        fragment.getPresenter().handleError(throwable);
    }

    @Override
    public void call(Object value) {
        onLogoutFailed((Throwable) value);
    }

    LogoutErrorAction(DetailPresenter presenter) {
        this.presenter = presenter;
    }
}

package com.evberia.center;

import com.evberia.ui.base.BaseLazyFragment;

/**
 * Passes check-new-data failures to the fragment presenter. The loading indicator is left for
 * handleError to deal with.
 */
final class CheckNewDataErrorAction<T> implements rx.b.b_2 {
    final DetailPresenter presenter;

    public final void onLoadFailed(Throwable throwable) {
        a.c.b.d.b(throwable, "throwable");
        BaseLazyFragment fragment = this.presenter.getFragment();
        if (fragment == null) {
            a.c.b.d.a();
        }

        fragment.getPresenter().handleError(throwable);
    }

    @Override
    public void call(Object value) {
        onLoadFailed((Throwable) value);
    }

    CheckNewDataErrorAction(DetailPresenter presenter) {
        this.presenter = presenter;
    }
}

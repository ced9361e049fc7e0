package com.evberia.art.remark;

import a.c.b.d;

/**
 * Passes a failed remark submit to the fragment presenter's error handling.
 */
final class RemarkErrorCallback<T> implements rx.b.b_2 {
    final RemarkDialogFragment fragment;

    RemarkErrorCallback(RemarkDialogFragment remarkDialogFragment) {
        this.fragment = remarkDialogFragment;
    }

    public final void onRemarkError(Throwable throwable) {
        d.b(throwable, "throwable");
        this.fragment.presenter.handleError(throwable);
    }

    @Override
    public void call(Object o) {
        onRemarkError((Throwable) o);
    }
}

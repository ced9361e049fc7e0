/*
 * Forwards any error from the subscribed stream to the fragment's presenter; a null throwable
 * fails the parameter check first.
 */
package com.evberia.art.remark;

import kotlin.jvm.internal.Intrinsics;

final class RemarkErrorCallback<T> implements rx.functions.Action1 {
    final RemarkDialogFragment fragment;

    RemarkErrorCallback(RemarkDialogFragment remarkDialogFragment) {
        this.fragment = remarkDialogFragment;
    }

    public final void onRemarkError(Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        this.fragment.presenter.handleError(throwable);
    }

    @Override
    public void call(Object o) {
        onRemarkError((Throwable) o);
    }
}

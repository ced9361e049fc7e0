/*
 * When post fires, starts the remark dialog's exit animation; the Void value is ignored.
 */
package com.evberia.art.remark;

final class RemarkPostCallback<T> implements rx.functions.Action1 {
    final RemarkDialogFragment fragment;

    RemarkPostCallback(RemarkDialogFragment remarkDialogFragment) {
        this.fragment = remarkDialogFragment;
    }

    public final void onPostClick(Void v) {
        this.fragment.startExitAnimation();
    }

    @Override
    public void call(Object o) {
        onPostClick((Void) o);
    }
}

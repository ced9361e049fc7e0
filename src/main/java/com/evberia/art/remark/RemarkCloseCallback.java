/*
 * When close fires, asks the fragment to submit the remark; the Void value is ignored.
 */
package com.evberia.art.remark;

final class RemarkCloseCallback<T> implements rx.functions.Action1 {
    final RemarkDialogFragment fragment;

    RemarkCloseCallback(RemarkDialogFragment remarkDialogFragment) {
        this.fragment = remarkDialogFragment;
    }

    public final void onCloseClick(Void v) {
        this.fragment.submitRemark();
    }

    @Override
    public void call(Object o) {
        onCloseClick((Void) o);
    }
}

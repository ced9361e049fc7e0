/*
 * When cancel fires, returns the remark dialog to edit mode; the Void value is ignored.
 */
package com.evberia.art.remark;

final class RemarkCancelCallback<T> implements rx.functions.Action1 {
    final RemarkDialogFragment fragment;

    RemarkCancelCallback(RemarkDialogFragment remarkDialogFragment) {
        this.fragment = remarkDialogFragment;
    }

    public final void onCancelClick(Void v) {
        this.fragment.showEditMode();
    }

    @Override
    public void call(Object o) {
        onCancelClick((Void) o);
    }
}

/*
 * Puts the remark dialog into its loading state each time this no-argument action runs.
 */
package com.evberia.art.remark;

final class RemarkDialogCallback2 implements rx.functions.Action0 {
    final RemarkDialogFragment fragment;

    RemarkDialogCallback2(RemarkDialogFragment remarkDialogFragment) {
        this.fragment = remarkDialogFragment;
    }

    @Override
    public final void call() {
        this.fragment.showLoading();
    }
}

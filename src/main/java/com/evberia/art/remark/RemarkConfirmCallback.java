/*
 * On confirm with confirm enabled, switches the remark dialog to text mode and hides the remark
 * field's keyboard. Otherwise it starts the dialog's exit animation instead.
 */
package com.evberia.art.remark;

import android.widget.EditText;

import app.Welbevel.R;

import com.evberia.utils.KeyboardUtils;

final class RemarkConfirmCallback<T> implements rx.functions.Action1 {
    final RemarkDialogFragment fragment;

    RemarkConfirmCallback(RemarkDialogFragment remarkDialogFragment) {
        this.fragment = remarkDialogFragment;
    }

    public final void onConfirmClick(Void v) {
        // The flag is the one set by RemarkDialogFactory or RemarkDialogCallback from the detail's
        // isRemark value.
        if (this.fragment.getConfirmEnabled()) {
            this.fragment.showTextMode();
            KeyboardUtils.hideKeyboard((EditText) this.fragment.findCachedView(R.id.etRemark));
            return;
        }
        this.fragment.startExitAnimation();
    }

    @Override
    public void call(Object o) {
        onConfirmClick((Void) o);
    }
}

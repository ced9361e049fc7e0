package com.evberia.art.remark;

import android.widget.EditText;

import app.Welbevel.R;

import com.evberia.utils.KeyboardUtils;

/**
 * Despite its name, this runnable shows the keyboard for the remark field; it must run once the
 * view exists.
 */
final class HideKeyboardRunnable implements Runnable {
    final RemarkDialogFragment fragment;

    HideKeyboardRunnable(RemarkDialogFragment remarkDialogFragment) {
        this.fragment = remarkDialogFragment;
    }

    @Override
    public final void run() {
        KeyboardUtils.showKeyboard((EditText) this.fragment.findCachedView(R.id.etRemark));
    }
}

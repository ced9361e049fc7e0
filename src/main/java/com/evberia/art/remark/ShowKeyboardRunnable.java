package com.evberia.art.remark;

import android.widget.EditText;

import app.Welbevel.R;

import com.evberia.utils.KeyboardUtils;

/**
 * Shows the keyboard for the remark field; it must run once the view exists.
 */
final class ShowKeyboardRunnable implements Runnable {
    final RemarkDialogFragment fragment;

    ShowKeyboardRunnable(RemarkDialogFragment remarkDialogFragment) {
        this.fragment = remarkDialogFragment;
    }

    @Override
    public final void run() {
        // etRemark must be an EditText in the fragment's layout, or the cast fails.
        KeyboardUtils.showKeyboard((EditText) this.fragment.findCachedView(R.id.etRemark));
    }
}

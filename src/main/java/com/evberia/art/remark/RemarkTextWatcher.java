/*
 * Updates the remark dialog on every text change. It shows the current length in tvEditNum and
 * turns that counter red past 200 characters. It also decides whether tvConfirm is enabled. The
 * base InputTextWatcher handles each change first. Both colours are resolved once, in the
 * constructor.
 */
package com.evberia.art.remark;

import android.widget.EditText;

import app.Welbevel.R;

import com.evberia.contract.PageView;
import com.evberia.utils.InputTextWatcher;
import com.evberia.view.MyTextView;

public final class RemarkTextWatcher extends InputTextWatcher {
    final RemarkDialogFragment fragment;
    private final int limitColor;
    private final int normalColor;

    public RemarkTextWatcher(RemarkDialogFragment remarkDialogFragment, EditText editText, PageView pageView) {
        super(editText, pageView);
        this.fragment = remarkDialogFragment;
        this.limitColor = remarkDialogFragment.getResources().getColor(R.color.red_e4);
        this.normalColor = remarkDialogFragment.getResources().getColor(R.color.gray_99);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Null text counts as length 0.
        int length = 0;
        super.onTextChanged(charSequence, start, before, count);
        if (charSequence != null) {
            length = charSequence.length();
        }
        ((MyTextView) this.fragment.findCachedView(R.id.tvEditNum)).setText(String.valueOf(length));
        // With empty text, confirm follows the dialog's confirm flag; any text enables it.
        // Example: with the flag false, typing "a" enables it and deleting it disables it again.
        if (length == 0) {
            ((MyTextView) this.fragment.findCachedView(R.id.tvConfirm)).setEnabled(this.fragment.getConfirmEnabled());
        } else {
            ((MyTextView) this.fragment.findCachedView(R.id.tvConfirm)).setEnabled(true);
        }
        // The check is strict: 200 characters keeps the gray colour and 201 turns it red. Only the
        // counter colour changes here, and input is not cut.
        if (length > 200) {
            ((MyTextView) this.fragment.findCachedView(R.id.tvEditNum)).setTextColor(this.limitColor);
        } else {
            ((MyTextView) this.fragment.findCachedView(R.id.tvEditNum)).setTextColor(this.normalColor);
        }
    }
}

/*
 * Rewrites an EditText's content into thousands-grouped form as the user types, and uses a flag so
 * that its own rewrite is not formatted a second time.
 */
package com.evberia.search.art;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.evberia.utils.NumberFormatter;

import kotlin.jvm.internal.Intrinsics;

public final class PriceFormatWatcher implements TextWatcher {

    private final EditText editText;
    /**
     * Set just before this watcher calls setText and cleared by the next onTextChanged, which is
     * the one that setText itself triggers.
     */
    private boolean selfChanging;
    private String lastText;


    public PriceFormatWatcher(EditText editText) {
        Intrinsics.checkParameterIsNotNull(editText, "editText");
        this.editText = editText;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Text is recorded only for user edits, not for the watcher's own rewrite.
        if (!selfChanging)
            lastText = String.valueOf(s);
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This skips the callback caused by the rewrite below and re-arms the watcher for the next
        // user edit.
        if (selfChanging) {
            selfChanging = false;
            return;
        }
        if (s == null)
            return;

        // The full field text is reformatted, not just the changed range.
        String content = editText.getText().toString();
        String after = NumberFormatter.formatThousands(content);
        // Text that is already in formatted form is left alone; this also stops the loop, because
        // the rewritten text formats to itself.
        if (!Intrinsics.areEqual(after, content)) {
            selfChanging = true;

            editText.setText(after);
            Editable point = editText.getText();
            if (point instanceof Spannable) {
                Spannable spannable = (Spannable) point;
                // The cursor is moved to the end after each rewrite, because the added or removed
                // separators would make the old position wrong.
                Selection.setSelection(spannable, point.length());
            }
        }
    }
}

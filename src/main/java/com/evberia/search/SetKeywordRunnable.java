/*
 * Puts a keyword into the search box, moves the cursor to its end, then runs the activity's search
 * for it. The text is set before setSelection because the selection index equals the keyword
 * length, which must not exceed the field's text.
 */
package com.evberia.search;

import android.widget.EditText;

import app.Welbevel.R;

import com.evberia.view.ClearEditText;

final class SetKeywordRunnable implements Runnable {
    final SearchActivity activity;
    final String keyword;

    SetKeywordRunnable(SearchActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public final void run() {
        ((EditText)((ClearEditText)this.activity.findViewById(R.id.etSearch)).findViewById(R.id.editText)).setText((CharSequence)this.keyword);
        ((EditText)((ClearEditText)this.activity.findViewById(R.id.etSearch)).findViewById(R.id.editText)).setSelection(this.keyword.length());
        this.activity.performSearch(this.keyword);
    }
}

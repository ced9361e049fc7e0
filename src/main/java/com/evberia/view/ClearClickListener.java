/*
 * Click listener that empties the EditText with id editText inside the content view of the
 * ClearEditText it was built with.
 */
package com.evberia.view;

import android.view.View;
import android.widget.EditText;

import app.Welbevel.R;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ClearClickListener implements View.OnClickListener {
    final ClearEditText clearEditText;

    ClearClickListener(ClearEditText editText) {
        this.clearEditText = editText;
    }

    @Override
    @Instrumented
    public final void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The EditText is looked up again on every click rather than cached, and setting the empty
        // string removes all of its text.
        View contentView = this.clearEditText.getContentView();

        ((EditText)contentView.findViewById(R.id.editText)).setText((CharSequence)"");
    }
}

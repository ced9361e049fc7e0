package com.evberia.ac;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import app.Welbevel.R;

/**
 * The suggestion box as it opens: its input and its hint become the settings' own.
 */
final class SuggestShowListener implements DialogInterface.OnShowListener {
	private final SettingActivity activity;

	SuggestShowListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onShow(DialogInterface dialog) {
		// Looked up each time the dialog shows, so the fields point at the open dialog's views.
		activity.suggestInput = (EditText) ((Dialog) dialog).findViewById(R.id.et_suggest);
		activity.footerText = (TextView) ((Dialog) dialog).findViewById(R.id.tv_suggest_hint);
	}
}

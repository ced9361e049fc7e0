package com.evberia.ac;

import android.view.View;

import com.evberia.util.AppUtils;

/**
 * The suggestion box's send button: sends the suggestion; a sent one closes the box.
 */
final class SuggestCallback implements View.OnClickListener {
	private final SettingActivity activity;

	SuggestCallback(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Blankness is read before sendOpinion, so a blank suggestion leaves the box open.
		boolean blank = AppUtils.isEmpty(activity.suggestInput.getText().toString());
		activity.sendOpinion();
		if (!blank) {
			activity.suggestDialog.dismiss();
		}
	}
}

package com.evberia.ac;

import android.widget.CompoundButton;

import com.evberia.net.ApiClient;

/**
 * The push switch: sends the choice to the server, which SettingActivity saves once the server
 * has taken it.
 */
final class PushCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	private final SettingActivity activity;

	PushCheckedChangeListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		// pushValue keeps the 1 or 0 sent, for SettingActivity to save once the server answers.
		activity.pushValue = isChecked ? 1 : 0;
		ApiClient.getInstance(activity).updatePush(activity.callback, activity.pushValue);
	}
}

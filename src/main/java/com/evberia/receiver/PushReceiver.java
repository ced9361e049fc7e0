package com.evberia.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evberia.listener.PushCallback;
import com.evberia.model.PushMessage;

/**
 * Registered by each older screen for the action named after its class while it is started: the
 * push message under "msg" goes to the screen's callback, if it has one.
 */
public class PushReceiver extends BroadcastReceiver {
	private final Activity activity;
	private final PushCallback callback;

	public PushReceiver(Activity activity, PushCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// An extra of any other type under "msg" throws ClassCastException here.
		PushMessage message = (PushMessage) intent.getSerializableExtra("msg");
		// Messages that arrive while the screen is finishing are dropped.
		if (callback != null && message != null && !activity.isFinishing()) {
			callback.onPushMessage(message);
		}
	}
}

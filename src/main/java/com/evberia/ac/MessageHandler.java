package com.evberia.ac;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The main screen's handler: on the timer's tick it reloads the home page tab without its loading
 * view (HomepageActivity.reload skips it while a pull-to-refresh runs).
 */
final class MessageHandler extends Handler {
	static final int RELOAD = 1;
	private final MainLayoutActivity activity;

	MessageHandler(MainLayoutActivity activity) {
		// Bound to the main looper, so the timer thread's message is handled where views may be
		// touched.
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// A tick that arrives after the screen began finishing is dropped.
		if (msg.what == RELOAD && !activity.isFinishing()) {
			Activity home = activity.getLocalActivityManager().getActivity("homepage");
			// The homepage tab may not have been started yet; then nothing reloads.
			if (home instanceof HomepageActivity) {
				((HomepageActivity) home).reload(true);
			}
		}
	}
}

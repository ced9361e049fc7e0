package com.evberia.ac;

import java.util.TimerTask;

/**
 * The main screen's timer (5 s after start, then every 5 minutes): hands the tick to the main
 * thread through the screen's MessageHandler.
 */
final class StartupTimerTask extends TimerTask {
	private final MainLayoutActivity activity;

	StartupTimerTask(MainLayoutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Runs on the Timer's thread, so only a message is sent; the handler touches the views.
		activity.messageHandler.sendEmptyMessage(MessageHandler.RELOAD);
	}
}

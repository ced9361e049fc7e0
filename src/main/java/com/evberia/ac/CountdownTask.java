package com.evberia.ac;

import java.util.TimerTask;

/**
 * One second of the resend lock: counts down and lets the screen's handler show it.
 */
final class CountdownTask extends TimerTask {
	private final RegisterGetCodeActivity activity;

	CountdownTask(RegisterGetCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Runs on the Timer's thread; the screen's handler carries the new count to the main
		// thread.
		activity.countdown--;
		// Message 0 is the only one sent; the handler reads countdown itself.
		activity.handler.sendEmptyMessage(0);
	}
}

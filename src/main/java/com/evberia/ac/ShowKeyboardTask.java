package com.evberia.ac;

import com.evberia.utils.KeyboardUtils;

/**
 * Opens the keyboard on the art label box once the popup is up.
 */
final class ShowKeyboardTask implements Runnable {
	private final AddSubscribeArt activity;

	ShowKeyboardTask(AddSubscribeArt activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Must run after the popup shows, with labelEdit already on screen.
		KeyboardUtils.showKeyboard(activity.labelEdit);
	}
}

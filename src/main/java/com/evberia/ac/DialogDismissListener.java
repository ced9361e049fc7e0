package com.evberia.ac;

import android.view.KeyEvent;
import android.view.View;

/**
 * A tap on the dimmed area beside the filters: closes the screen as Back does, handing the choice back.
 */
final class DialogDismissListener implements View.OnClickListener {
	private final ScreeningLotActivity activity;

	DialogDismissListener(ScreeningLotActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Only a Back down event is sent, so the screen must act on it; closing goes through Back.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}
}

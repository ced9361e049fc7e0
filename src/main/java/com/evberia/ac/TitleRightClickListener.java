package com.evberia.ac;

import android.view.KeyEvent;
import android.view.View;

/**
 * The title bar's "完成": closes the screen as Back does, handing the choice back.
 */
final class TitleRightClickListener implements View.OnClickListener {
	private final ScreeningLotActivity activity;

	TitleRightClickListener(ScreeningLotActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Only a Back key-down is sent, so the screen's own Back handling hands back the choice
		// and closes the screen.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}
}

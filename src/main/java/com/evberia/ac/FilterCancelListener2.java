package com.evberia.ac;

import android.view.KeyEvent;
import android.view.View;

/**
 * The title bar's "完成": closes the screen as Back does, handing the choice back.
 */
final class FilterCancelListener2 implements View.OnClickListener {
	private final ScreeningSpecialActivity activity;

	FilterCancelListener2(ScreeningSpecialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Only a Back down event is sent, so the screen's Back handling must act on it.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}
}

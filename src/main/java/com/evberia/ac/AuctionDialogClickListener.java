package com.evberia.ac;

import android.view.KeyEvent;
import android.view.View;

/**
 * A tap on the dimmed area beside the filters: closes the screen as Back does, handing the choice back.
 */
final class AuctionDialogClickListener implements View.OnClickListener {
	private final ScreeningAuctionActivity activity;

	AuctionDialogClickListener(ScreeningAuctionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Only a down event is sent, and it goes through the activity's own key handling, so
		// whatever Back does there happens here.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}
}

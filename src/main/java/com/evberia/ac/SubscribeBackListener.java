package com.evberia.ac;

import android.view.View;

/**
 * The subscriptions' back button: leaves as the back key does, the page shown first.
 */
final class SubscribeBackListener implements View.OnClickListener {
	private final SubscribeActivity activity;

	SubscribeBackListener(SubscribeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Goes through handleBack, so the button and the back key behave alike.
		activity.handleBack();
	}
}

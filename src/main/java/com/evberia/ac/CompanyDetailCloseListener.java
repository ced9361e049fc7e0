package com.evberia.ac;

import android.view.View;

/**
 * The auction house details' close button: closes the screen.
 */
final class CompanyDetailCloseListener implements View.OnClickListener {
	private final CompanyDetailActivity activity;

	CompanyDetailCloseListener(CompanyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

package com.evberia.ac;

import android.view.View;

/**
 * The about page's back button: closes the page.
 */
final class AboutUsBackListener implements View.OnClickListener {
	private final AboutUsActivity activity;

	AboutUsBackListener(AboutUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

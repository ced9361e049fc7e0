package com.evberia.ac;

import android.view.View;
import android.widget.LinearLayout;

/**
 * The art detail pager's first-run swipe guide tapped: it goes away.
 */
final class GuideClickListener implements View.OnClickListener {
	private final LinearLayout guide;

	GuideClickListener(ArtDetailActivity activity, LinearLayout guide) {
		this.guide = guide;
	}

	@Override
	public void onClick(View v) {
		// Only hides the guide.
		guide.setVisibility(View.GONE);
	}
}

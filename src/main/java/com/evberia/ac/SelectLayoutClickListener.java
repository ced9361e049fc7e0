package com.evberia.ac;

import android.view.View;

/**
 * A tap on the filter panel itself: kept by the panel.
 */
final class SelectLayoutClickListener implements View.OnClickListener {
	/**
	 * Nothing is kept from the screen; consuming the click is the whole job.
	 */
	SelectLayoutClickListener(ScreeningSpecialActivity activity) {
	}

	@Override
	public void onClick(View v) {
		// the tap is the panel's own: it does not reach the dimmed area behind, which closes the screen
	}
}

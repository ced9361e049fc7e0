package com.evberia.ac;

import com.evberia.view.StringSelectListener;

/**
 * The letter index of the lettered list: the list jumps to the first entry under the letter touched.
 */
final class LetterTouchListener implements StringSelectListener {
	private final ScreeningLotActivity activity;

	LetterTouchListener(ScreeningLotActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStringSelected(String selected) {
		// The bar can be touched before the houses arrive.
		if (activity.adapter != null) {
			// Only the first character counts, so it must not be empty.
			int position = activity.adapter.getPositionForSection(selected.charAt(0));
			// -1 means nothing under that letter.
			if (position != -1) {
				activity.companyListView.setSelection(position);
			}
		}
	}
}

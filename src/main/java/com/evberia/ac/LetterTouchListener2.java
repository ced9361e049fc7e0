package com.evberia.ac;

import com.evberia.view.StringSelectListener;

/**
 * The letter index of the lettered list: the list jumps to the first entry under the letter touched.
 */
final class LetterTouchListener2 implements StringSelectListener {
	private final ScreeningSpecialActivity activity;

	LetterTouchListener2(ScreeningSpecialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStringSelected(String selected) {
		// The bar can be touched before the houses arrive.
		if (activity.companyAdapter != null) {
			// Only the first character counts, so it must not be empty.
			int position = activity.companyAdapter.getPositionForSection(selected.charAt(0));
			// -1 means nothing under that letter.
			if (position != -1) {
				activity.companyListView.setSelection(position);
			}
		}
	}
}

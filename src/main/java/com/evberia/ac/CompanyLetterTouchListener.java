package com.evberia.ac;

import com.evberia.view.StringSelectListener;

/**
 * A letter touched on the auction houses' index bar: the list moves to the first house under it.
 */
final class CompanyLetterTouchListener implements StringSelectListener {
	private final CompanyActivity activity;

	CompanyLetterTouchListener(CompanyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStringSelected(String letter) {
		// The bar can be touched before the houses arrive; with no adapter there is nothing to
		// jump to.
		if (activity.companyAdapter == null) {
			return;
		}
		// Only the first character counts, so the letter must not be empty.
		int position = activity.companyAdapter.getPositionForSection(letter.charAt(0));
		// -1 means no house under that letter; the list stays where it is.
		if (position != -1) {
			activity.listView.setSelection(position);
		}
	}
}

package com.evberia.ac;

import com.evberia.view.StringSelectListener;

/**
 * A letter touched on the auction-house picker's index bar: the list moves to the first house under
 * it.
 */
final class LetterChangedListener implements StringSelectListener {
	private final AddSubscribeCompany activity;

	LetterChangedListener(AddSubscribeCompany activity) {
		this.activity = activity;
	}

	@Override
	public void onStringSelected(String letter) {
		// There is no null check here, so the adapter must exist before the bar is touched; the
		// letter must not be empty.
		int position = activity.adapter.getPositionForSection(letter.charAt(0));
		// -1 means no house under that letter.
		if (position != -1) {
			activity.listView.setSelection(position);
		}
	}
}

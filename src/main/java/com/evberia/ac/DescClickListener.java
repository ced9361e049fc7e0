package com.evberia.ac;

import android.view.View;

/**
 * The full text of a note tapped: it closes.
 */
final class DescClickListener implements View.OnClickListener {
	private final ArtNoteActivity activity;

	DescClickListener(ArtNoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Only hides the text; the note is not changed.
		activity.descScroll.setVisibility(View.GONE);
	}
}

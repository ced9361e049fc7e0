package com.evberia.ac;

import com.evberia.view.LoadListener;

/**
 * The end of an art's notes reached: loads their next page.
 */
final class NoteLoadListener implements LoadListener {
	private final ArtNoteActivity activity;

	NoteLoadListener(ArtNoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		// Asks for the page after the last loaded one; activity.page is not advanced here.
		activity.onLoadMore(activity.page + 1);
	}
}

package com.evberia.ac;

import android.content.Intent;
import android.view.View;

/**
 * The art notes' "add note" button: opens the note box for this art (request 20).
 */
final class AddNoteClickListener implements View.OnClickListener {
	private final ArtNoteActivity activity;

	AddNoteClickListener(ArtNoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, AddNoteActivity.class);
		intent.putExtra("ArtCode", activity.artCode);
		// 20 is the request code. The result comes back to ArtNoteActivity's onActivityResult
		// under that number.
		activity.startActivityForResult(intent, 20);
	}
}

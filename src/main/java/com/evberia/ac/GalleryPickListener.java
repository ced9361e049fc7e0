package com.evberia.ac;

import android.view.View;

/**
 * The avatar picker's gallery choice: picks a picture.
 */
final class GalleryPickListener implements View.OnClickListener {
	private final UserInfoActivity activity;

	GalleryPickListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The picker's choice is handed to the activity.
		activity.openGallery();
	}
}

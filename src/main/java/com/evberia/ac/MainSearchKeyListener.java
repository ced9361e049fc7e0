package com.evberia.ac;

import android.view.KeyEvent;
import android.view.View;

/**
 * Enter in the main search box: opens the search screen of the chosen kind for the typed keyword.
 */
final class MainSearchKeyListener implements View.OnKeyListener {
	private final SearchMainActivity activity;

	MainSearchKeyListener(SearchMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_ENTER) {
			return false;
		}
		// The search runs once, on Enter's release; returning true for the press too keeps Enter
		// from reaching the box.
		if (event.getAction() == KeyEvent.ACTION_UP) {
			String keyword = activity.searchEdit.getText().toString().trim();
			((com.evberia.fragment.SearchAllFragment) activity.currentFragment).search(keyword);
		}
		return true;
	}
}

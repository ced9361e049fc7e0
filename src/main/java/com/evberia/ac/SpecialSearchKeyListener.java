package com.evberia.ac;

import android.view.KeyEvent;
import android.view.View;

/**
 * Enter in the special search box: searches the specials for the typed keyword.
 */
final class SpecialSearchKeyListener implements View.OnKeyListener {
	private final SearchSpecialActivity activity;

	SpecialSearchKeyListener(SearchSpecialActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_ENTER) {
			return false;
		}
		if (event.getAction() == KeyEvent.ACTION_UP) {
			String keyword = activity.searchEdit.getText().toString().trim();
			activity.keyword = keyword;
			((com.evberia.fragment.SearchSpecialFragment) activity.currentFragment).setKeyword(keyword);
		}
		return true;
	}
}

package com.evberia.ac;

import android.view.KeyEvent;
import android.view.View;

/**
 * Enter in the lot search box: searches the lots for the typed keyword.
 */
final class LotSearchKeyListener implements View.OnKeyListener {
	private final SearchLotActivity activity;

	LotSearchKeyListener(SearchLotActivity activity) {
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
			((com.evberia.fragment.LotListFragment) activity.currentFragment).setKeyword(keyword);
		}
		return true;
	}
}

package com.evberia.ac;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.evberia.utils.KeyboardUtils;

/**
 * Enter in the special's search box: hides the keyboard and loads the special's arts again for
 * the text typed (an empty box keeps the last search).
 */
final class SearchKeyListener2 implements View.OnKeyListener {
	private final SpecialArtActivity activity;

	SearchKeyListener2(SpecialArtActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Unlike the other search boxes this one acts on the press and lets the release through.
		if (keyCode != KeyEvent.KEYCODE_ENTER || event.getAction() != KeyEvent.ACTION_DOWN) {
			return false;
		}
		KeyboardUtils.hideKeyboard(v);
		String key = activity.searchEdit.getText().toString().trim();
		// An empty key clears the search, so the whole list shows again.
		activity.artistName = TextUtils.isEmpty(key) ? null : key;
		// true restarts the list from its first page for the new search.
		activity.loadList(true);
		return true;
	}
}

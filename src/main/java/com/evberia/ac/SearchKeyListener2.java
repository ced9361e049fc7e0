package com.evberia.ac;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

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
		if (keyCode != KeyEvent.KEYCODE_ENTER || event.getAction() != KeyEvent.ACTION_DOWN) {
			return false;
		}
		InputMethodManager input = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		input.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		String key = activity.searchEdit.getText().toString().trim();
		if (!TextUtils.isEmpty(key)) {
			activity.artistName = key;
		}
		activity.loadList(true);
		return true;
	}
}

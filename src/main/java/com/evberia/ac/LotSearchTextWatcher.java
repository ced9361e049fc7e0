package com.evberia.ac;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Typing in the lot search box: the delete button shows while there is text.
 */
final class LotSearchTextWatcher implements TextWatcher {
	private final SearchLotActivity activity;

	LotSearchTextWatcher(SearchLotActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String text = s.toString().trim();
		activity.deleteButton.setVisibility(text.length() == 0 ? View.GONE : View.VISIBLE);
	}
}

package com.evberia.ac;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * The code as it is typed: its clear button shows and the next button is usable while it has
 * text.
 */
final class CodeTextWatcher implements TextWatcher {
	private final RegisterGetCodeActivity activity;

	CodeTextWatcher(RegisterGetCodeActivity activity) {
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
		activity.deleteButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
		activity.nextButton.setClickable(s.length() > 0);
	}
}

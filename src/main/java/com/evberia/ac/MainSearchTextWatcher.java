package com.evberia.ac;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import com.evberia.net.ApiClient;

/**
 * Typing in the main search box: the delete button shows while there is text; on the auction-house
 * tab the houses whose names hold the text are suggested.
 */
final class MainSearchTextWatcher implements TextWatcher {
	private final SearchMainActivity activity;

	MainSearchTextWatcher(SearchMainActivity activity) {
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
		if (activity.currentItem == 3 && text.length() > 0) {
			ApiClient.getInstance(activity).companyAssociation(activity.callback, text);
		} else {
			activity.companyContainer.setVisibility(View.GONE);
		}
	}
}

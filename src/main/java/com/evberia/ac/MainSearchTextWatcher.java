package com.evberia.ac;

import android.text.Editable;
import android.view.View;
import com.evberia.net.ApiClient;

/**
 * Typing in the main search box: the delete button shows while there is text; on the auction-house
 * tab the houses whose names hold the text are suggested.
 */
final class MainSearchTextWatcher extends SearchTextWatcher {
	private final SearchMainActivity activity;

	MainSearchTextWatcher(SearchMainActivity activity) {
		super(activity.deleteButton);
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		super.afterTextChanged(s);
		String text = s.toString().trim();
		// Suggestions are fetched only on the auction-house tab (3) and for non-blank text; any
		// other case hides the suggestion list.
		if (activity.currentItem == 3 && text.length() > 0) {
			ApiClient.getInstance(activity).companyAssociation(activity.callback, text);
		} else {
			activity.companyContainer.setVisibility(View.GONE);
		}
	}
}

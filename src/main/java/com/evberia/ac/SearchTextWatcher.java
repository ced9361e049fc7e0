package com.evberia.ac;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Typing in a search box (SearchAuctionActivity, SearchCompanyActivity, LotListActivity, and through
 * their own watchers SearchLotActivity, SearchSpecialActivity and SearchMainActivity): the delete
 * button shows while there is text.
 */
class SearchTextWatcher implements TextWatcher {
	private final View deleteButton;

	SearchTextWatcher(SearchAuctionActivity activity) {
		this(activity.deleteButton);
	}

	SearchTextWatcher(SearchCompanyActivity activity) {
		this(activity.deleteButton);
	}

	SearchTextWatcher(LotListActivity activity) {
		this(activity.clearButton);
	}

	/**
	 * Subclasses pass their button directly when their screen is not one of the three above.
	 */
	SearchTextWatcher(View deleteButton) {
		this.deleteButton = deleteButton;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Blank text counts as empty: a box holding only spaces keeps the delete button hidden.
		deleteButton.setVisibility(s.toString().trim().length() == 0 ? View.GONE : View.VISIBLE);
	}
}

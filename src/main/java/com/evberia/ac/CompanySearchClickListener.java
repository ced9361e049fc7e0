package com.evberia.ac;

import android.content.Intent;
import android.view.View;

/**
 * The auction houses' search button: opens the auction-house search.
 */
final class CompanySearchClickListener implements View.OnClickListener {
	private final CompanyActivity activity;

	CompanySearchClickListener(CompanyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Opens the search screen with no extras.
		activity.startActivity(new Intent(activity, SearchCompanyActivity.class));
	}
}

package com.evberia.ac;

import android.view.View;
import app.Welbevel.R;
import com.evberia.view.TitleBarThemeOne;

/**
 * The back arrow of a screening screen's choice page (the list of cities, classes or auction houses):
 * closes the page and shows the filters again.
 */
final class SelectPageBackListener implements View.OnClickListener {
	private final View filterLayout;
	private final View selectLayout;

	SelectPageBackListener(View filterLayout, View selectLayout) {
		this.filterLayout = filterLayout;
		this.selectLayout = selectLayout;
	}

	/** Shows the choice page under its title in place of the filters. */
	static void show(TitleBarThemeOne titleBar, View filterLayout, View selectLayout, String title) {
		// A new back listener is made for each page shown, tied to this pair of layouts.
		titleBar.setLeftImageAndText(R.drawable.btn_return_selector, new SelectPageBackListener(filterLayout, selectLayout), title);
		filterLayout.setVisibility(View.GONE);
		selectLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		// Only the layouts swap back; the title bar keeps the choice page's title and arrow.
		selectLayout.setVisibility(View.GONE);
		filterLayout.setVisibility(View.VISIBLE);
	}
}

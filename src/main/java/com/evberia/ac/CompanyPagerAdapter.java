package com.evberia.ac;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.LinearLayout;

import app.Welbevel.R;

import com.evberia.a.AuctionPagerAdapter;
import com.evberia.e.AuctionTab;
import com.evberia.utils.AndroidUtils;

import java.util.List;

/**
 * The brand pages of the auction houses' header, one dot each in the screen's dot row (the first
 * selected).
 */
final class CompanyPagerAdapter extends AuctionPagerAdapter {

	CompanyPagerAdapter(CompanyActivity activity, FragmentManager manager, List<AuctionTab> pages) {
		super(manager, pages);
		// Dot size is 6 dp in pixels, e.g. 12 px at density 2.
		int size = AndroidUtils.dpToPx(activity, 6);
		for (int i = 0; i < pages.size(); i++) {
			View dot = new View(activity);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
			// Half a dot's width on each side, e.g. 6 px, so neighbours sit one full dot width, 12
			// px, apart.
			params.leftMargin = size / 2;
			params.rightMargin = size / 2;
			dot.setBackgroundResource(R.drawable.company_dot_selector);
			// Only the first dot starts selected, as the pager opens on page 0.
			dot.setSelected(i == 0);
			activity.dotLayout.addView(dot, params);
			// Nothing removes earlier dots, so each new adapter adds a further set to both
			// dotLayout and dotViews.
			activity.dotViews.add(dot);
		}
	}
}

package com.evberia.ac;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import app.Welbevel.R;

/**
 * The guide's pages, one picture each, with a dot per page in the guide's dot row. The last page
 * shows the button that opens the main screen (GuideActivity.startActivity, its onClick).
 */
final class GuideAdapter extends ViewsPagerAdapter {
	/**
	 * Three pages; the start button shows only on the third, index 2.
	 */
	private static final int[] PICTURES = { R.drawable.guide_page_1, R.drawable.guide_page_2,
			R.drawable.guide_page_3 };

	GuideAdapter(GuideActivity activity) {
		super(activity.pageViews);
		LayoutInflater inflater = LayoutInflater.from(activity);
		// Pages and dots are added in PICTURES order, so dot i belongs to page i.
		for (int i = 0; i < PICTURES.length; i++) {
			View page = inflater.inflate(R.layout.item_guide_page, null);
			((ImageView) page.findViewById(R.id.guide_imageview)).setImageResource(PICTURES[i]);
			page.findViewById(R.id.btn_guide_start).setVisibility(
					i == PICTURES.length - 1 ? View.VISIBLE : View.GONE);
			activity.pageViews.add(page);
			// Inflating against dotLayout without attaching gives the dot that layout's
			// parameters.
			View dot = inflater.inflate(R.layout.item_guide_dot, activity.dotLayout, false);
			// Only the first dot starts selected, as the pager opens on page 0.
			dot.setSelected(i == 0);
			activity.dotLayout.addView(dot);
		}
	}
}

/*
 * Builds the recommended-lots banner for LotRecommendActivity. The constructor fills the
 * activity's own pageViews, dotViews and dotContainer with one centre-cropped ImageView page and
 * one dot for each entry of picList. A tap on a page builds an ArtListBean that holds only the
 * picture's art code and name, and opens ArtDetailNetActivity with it.
 */
package com.evberia.ac;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.Welbevel.R;

import com.evberia.bean.ArtListBean;
import com.evberia.bean.RePiclistBean;
import com.evberia.utils.AndroidUtils;
import com.evberia.utils.ImageLoader;

/**
 * The recommended lots' banner: one picture a page, with a dot below for each (the first one
 * lit); a tapped picture opens its lot's detail.
 */
final class BannerAdapter extends ViewsPagerAdapter {
	private final LotRecommendActivity activity;

	BannerAdapter(LotRecommendActivity activity) {
		// The superclass gets the same pageViews list that is cleared and filled just below.
		super(activity.pageViews);
		this.activity = activity;
		// Clearing first means that building a new adapter after picList changes does not double
		// the pages or dots.
		activity.pageViews.clear();
		activity.dotViews.clear();
		activity.dotContainer.removeAllViews();
		// Each dot is a 6 dp square with half that as margin on each side, so neighbouring dots
		// sit 6 dp apart. At a density of 3 that is 18 px squares with 9 px margins.
		int size = AndroidUtils.dpToPx(activity, 6);
		for (int i = 0; i < activity.picList.size(); i++) {
			final RePiclistBean pic = activity.picList.get(i);
			ImageView page = new ImageView(activity);
			page.setScaleType(ImageView.ScaleType.CENTER_CROP);
			ImageLoader.loadImage(activity, pic.getLogoUrl(), page);
			page.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ArtListBean art = new ArtListBean();
					art.setArtCode(pic.getArtCode());
					art.setName(pic.getName());
					Intent intent = new Intent(BannerAdapter.this.activity, ArtDetailNetActivity.class);
					intent.putExtra("artListBean", art);
					BannerAdapter.this.activity.startActivity(intent);
				}
			});
			activity.pageViews.add(page);

			View dot = new View(activity);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
			params.leftMargin = size / 2;
			params.rightMargin = size / 2;
			dot.setBackgroundResource(i == 0 ? R.color.white : R.color.gray_99);
			activity.dotContainer.addView(dot, params);
			activity.dotViews.add(dot);
		}
	}
}

/*
 * Shows the first-run guide pages in a ViewPager fed by GuideAdapter, with GuidePageChangeListener
 * following page swipes; leaving through startActivity(View) records that the guide was seen and
 * opens the main screen.
 */
package com.evberia.ac;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.Welbevel.R;

import com.evberia.prefs.SharedPrefs;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class GuideActivity extends BaseActivity {
	private ViewPager viewPager; // viewpager容器
	private GuideAdapter guideAdapter; // 引导页适配器

	int currentPage = 0;

	// 小圆点
	LinearLayout dotLayout;
	List<View> pageViews;
	List<View> guideViews;

	View guideView;
	ImageView guideImage;

	// 滑动页面A
	View guideViewA;
	// 滑动页面B
	View guideViewB;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_guide);

		viewPager = (ViewPager) findViewById(R.id.vp_guide);
		dotLayout = (LinearLayout) findViewById(R.id.ll_viewpager_dot);

		pageViews = new ArrayList<View>();

		// The dot container is cleared before the adapter and page listener, each built from this
		// activity, are attached to the pager.
		dotLayout.removeAllViews();
		guideAdapter = new GuideAdapter(this);
		viewPager.setAdapter(guideAdapter);
		viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRequestSuccess(String type, Bundle baseJsonResult) {
	}

	@Override
	protected void onRequestFailure(String type, Bundle baseJsonResult) {
	}

	public void startActivity(View v) {
		// Stores isFirstIn as false before navigating; finish() then drops this guide from the
		// back stack, so Back from the main screen does not return here.
		SharedPrefs.put("isFirstIn", false);

		startActivity(new Intent(this, MainLayoutActivity.class));
		finish();
		overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
	}
}

/*
 * Shows the scan history in three tabs (art, special and session), each backed by a fragment in
 * the fragments list. The tab bar is wired through TabSelectListener and the pager through
 * ScanPagerAdapter, and both are given this activity. The current page index is saved under "tab"
 * and restored when the activity is recreated. No requests are sent, so both request callbacks are
 * empty.
 */
package com.evberia.ac;

import android.os.Bundle;

import app.Welbevel.R;

import com.evberia.fragment.ArtScanFragment;
import com.evberia.e.AuctionTab;
import com.evberia.fragment.SessionScanFragment;
import com.evberia.fragment.SpecialScanFragment;
import com.evberia.view.OnTabCheckedListener;
import com.evberia.view.SelectTabView;
import com.evberia.view.TitleBarThemeOne;
import com.evberia.view.XViewPager;

import java.util.ArrayList;
import java.util.List;

public class ScanHistoryActivity extends BaseActivity {

	private TitleBarThemeOne titleBar;
	private SelectTabView tabs;
	XViewPager viewPager;
	List<AuctionTab> fragments;

	/**
	 * tabTitles, tabFragments and the fragments list line up by index: 0 is art, 1 is special, 2
	 * is session. Adding a tab means extending all three.
	 */
	private static final int tabTitles[] = { R.string.auction_goods,
			R.string.auction_special, R.string.auctions };
	private static final String tabFragments[] = { "fragment_scan_art",
			"fragment_scan_special", "fragment_scan_session" };
	private OnTabCheckedListener tabListener = new TabSelectListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout. ac_my_scan);
		initViews(savedInstanceState);
	}

	private void initViews(Bundle savedInstanceState) {
		titleBar = (TitleBarThemeOne) findViewById(R.id.titlebar);
		tabs = (SelectTabView) findViewById(R.id. rgTabs);
		viewPager = (XViewPager) findViewById(R.id. viewpager);

		titleBar.setLeftImageAndText(R.drawable.btn_back_selector,
				new BackClickListener(this), getString(R.string.my_scan_history));

		tabs.setXCheckedChangeListener(tabListener);
		tabs.setTabs(tabTitles, tabFragments);

		// The list is filled before the adapter, which receives this activity, is attached.
		fragments = new ArrayList<AuctionTab>();
		fragments.add(new ArtScanFragment());
		fragments.add(new SpecialScanFragment());
		fragments.add(new SessionScanFragment());

		viewPager.setAdapter(new ScanPagerAdapter(this, getSupportFragmentManager()));
		// A limit of 3 is at least the page count minus one, so all three fragments stay alive
		// while swiping.
		viewPager.setOffscreenPageLimit(3);

		if (savedInstanceState != null) {
			// This restores the page stored by onSaveInstanceState, falling back to 0, the art
			// tab.
			viewPager.setCurrentItem(savedInstanceState.getInt("tab", 0));
		}

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("tab", viewPager.getCurrentItem());
	}

	@Override
	protected void onRequestSuccess(String api, Bundle result) {

	}

	@Override
	protected void onRequestFailure(String api, Bundle errorBundle) {

	}

}

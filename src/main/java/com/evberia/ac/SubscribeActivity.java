/*
 * Hosts three subscription pages, for goods, specials and companies, in a pager driven by a tab
 * bar. Tags and page indexes are kept in step by hand: "fragment_subscribe_art" is page 0,
 * "fragment_subscribe_special" 1, "fragment_subscribe_company" 2. onTabChecked lets the visible
 * page veto a tab change, while selectTab switches directly. Both record the tag in currentTab and
 * call onSelected on the new page. Key and back events are offered to the visible page before the
 * activity handles them.
 */
package com.evberia.ac;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import app.Welbevel.R;

import com.evberia.fragment.ArtSubscribeFragment;
import com.evberia.fragment.CompanySubscribeFragment;
import com.evberia.fragment.SpecialSubscribeFragment;
import com.evberia.fragment.SubscribeFragment;
import com.evberia.view.OnTabCheckedListener;
import com.evberia.view.SelectTabView;
import com.evberia.view.TitleBarThemeOne;
import com.evberia.view.XViewPager;

import java.util.ArrayList;
import java.util.List;

public class SubscribeActivity extends BaseActivity implements
		OnTabCheckedListener {
	/**
	 * Parallel arrays: the title at each index labels the tab whose tag sits at the same index in
	 * tabTags.
	 */
	private static final int[] titleResIds = new int[] { R.string.auction_goods,
			R.string.auction_special, R.string.auction_company };
	private static final String[] tabTags = new String[] {
			"fragment_subscribe_art",
			"fragment_subscribe_special",
			"fragment_subscribe_company" };

	private TitleBarThemeOne titleBar;
	private SelectTabView tabView;
	private XViewPager viewPager;
	private List<SubscribeFragment> fragments;

	/**
	 * Starts at the goods tag to match the pager's first item, page 0; it is the tag restored when
	 * a page blocks a tab change.
	 */
	private String currentTab = "fragment_subscribe_art";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_subscribe);

		initViews();
	}

	private void initViews() {
		titleBar = (TitleBarThemeOne) findViewById(R.id.titlebar);
		tabView = (SelectTabView) findViewById(R.id.rgTabs);
		viewPager = (XViewPager) findViewById(R.id.viewpager);

		titleBar.setLeftImageAndText(R.drawable.btn_back_selector,
				new SubscribeBackListener(SubscribeActivity.this),
				getString(R.string.rss_setting));
		titleBar.setShadowVisibility(View.GONE);

		tabView.setXCheckedChangeListener(this);
		tabView.setTabs(titleResIds, tabTags);

		fragments = new ArrayList<SubscribeFragment>();
		// The insertion order defines the pages: 0 goods, 1 special, 2 company, matching the tag
		// checks in onTabChecked and selectTab.
		fragments.add(new ArtSubscribeFragment());
		fragments.add(new SpecialSubscribeFragment());
		fragments.add(new CompanySubscribeFragment());
		viewPager.setAdapter(new SubscribePagerAdapter(this, getSupportFragmentManager(),
				fragments));
		// With three pages the limit is 2, so every page stays alive off screen and keeps its
		// state across tab switches.
		viewPager.setOffscreenPageLimit(fragments.size() - 1);
	}

	@Override
	protected void onRequestSuccess(String requestUrl, Bundle b) {
		
	}

	@Override
	protected void onRequestFailure(String requestUrl, Bundle b) {
	}

	@Override
	public void onTabChecked(SelectTabView sourceView, int checkedId, String tag) {
		if (tag.equals("fragment_subscribe_art")) {
			// The page being left, not the target, decides whether to block. If it blocks, the tab
			// bar is re-checked to currentTab so the highlight matches the page still shown.
			// Example: on page 1 the user taps goods; if page 1's
			// blocksTabChange("fragment_subscribe_art") returns true, the special tab is checked
			// again and the pager stays at 1.
			if (fragments.get(viewPager.getCurrentItem())
					.blocksTabChange("fragment_subscribe_art")) {
				tabView.checkByTag(currentTab);
			} else {
				currentTab = "fragment_subscribe_art";
				// Passing false jumps to the page without the smooth-scroll animation.
				viewPager.setCurrentItem(0, false);
				fragments.get(0).onSelected();
			}
		} else if (tag.equals("fragment_subscribe_special")) {
			if (fragments.get(viewPager.getCurrentItem()).blocksTabChange(
					"fragment_subscribe_special")) {
				tabView.checkByTag(currentTab);
			} else {
				currentTab = "fragment_subscribe_special";
				viewPager.setCurrentItem(1, false);
				fragments.get(1).onSelected();
			}
		} else if (tag.equals("fragment_subscribe_company")) {
			if (fragments.get(viewPager.getCurrentItem()).blocksTabChange(
					"fragment_subscribe_company")) {
				tabView.checkByTag(currentTab);
			} else {
				currentTab = "fragment_subscribe_company";
				viewPager.setCurrentItem(2, false);
				fragments.get(2).onSelected();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The current fragment gets the key first; unconsumed keys other than back reach the
		// default activity handling.
		if (!fragments.get(viewPager.getCurrentItem()).onKeyDown(keyCode, event)) {
			if (keyCode != KeyEvent.KEYCODE_BACK) {
				return super.onKeyDown(keyCode, event);
			}
			// A back key the page's onKeyDown did not consume gets a second chance through the
			// page's onBackPressed in handleBack; either way the method returns true.
			handleBack();
		}
		return true;
	}

	/**
	 * Finishes the activity only when the visible page's onBackPressed returns false.
	 */
	final void handleBack() {
		if (!fragments.get(viewPager.getCurrentItem()).onBackPressed()) {
			finish();
		}
	}

	/**
	 * Unlike onTabChecked, this switches without asking blocksTabChange. It records the tab
	 * in currentTab.
	 */
	public void selectTab(String tag) {
		// A tag matching none of the three leaves the tab, pager and currentTab unchanged.
		if (tag.equals("fragment_subscribe_art")) {
			currentTab = "fragment_subscribe_art";
			tabView.checkByTag("fragment_subscribe_art");
			viewPager.setCurrentItem(0, false);
			fragments.get(0).onSelected();
		} else if (tag.equals("fragment_subscribe_special")) {
			currentTab = "fragment_subscribe_special";
			tabView.checkByTag("fragment_subscribe_special");
			viewPager.setCurrentItem(1, false);
			fragments.get(1).onSelected();
		} else if (tag.equals("fragment_subscribe_company")) {
			currentTab = "fragment_subscribe_company";
			tabView.checkByTag("fragment_subscribe_company");
			viewPager.setCurrentItem(2, false);
			fragments.get(2).onSelected();
		}
	}
}

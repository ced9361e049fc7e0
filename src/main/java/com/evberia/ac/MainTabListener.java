package com.evberia.ac;

import android.view.View;
import com.evberia.fragment.SearchAllFragment;
import com.evberia.view.OnTabCheckedListener;
import com.evberia.view.SelectTabView;
import java.util.Arrays;

/**
 * The main search screen's tabs: the kind searched (0 lots, 1 specials, 2 auction sessions, 3 auction
 * houses) becomes the checked one, with its hint and its keywords.
 */
final class MainTabListener implements OnTabCheckedListener {
	private static final String[] HINTS = {"请输入拍品 艺术家名称", "请输入专场关键字", "请输入拍卖会关键字", "请输入拍卖机构关键字"};
	private final SearchMainActivity activity;

	MainTabListener(SearchMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabChecked(SelectTabView view, int checkedId, String tag) {
		// The tag's position in tabTags is the kind searched, and HINTS is indexed by it, so both
		// arrays keep the same four-entry order.
		activity.currentItem = Arrays.asList(SearchMainActivity.tabTags).indexOf(tag);
		activity.searchEdit.setHint(HINTS[activity.currentItem]);
		// Suggestions belong only to the house tab, so any switch hides them.
		activity.companyContainer.setVisibility(View.GONE);
		if (activity.currentFragment != null) {
			((SearchAllFragment) activity.currentFragment).setCurrentItem(activity.currentItem);
		}
	}
}

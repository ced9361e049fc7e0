/*
 * Search results screen. It takes a "keyword" extra, shows it in the search box and opens an
 * AuctionListFragment for the current tab with that keyword. The tab index currentTab picks the
 * tab tag, becomes the fragment's item, and serves as both the request code and the "currentItem"
 * extra when the screening screen opens. When that screen returns data, onActivityResult passes
 * its times, organCode and city to the same fragment's applyFilter, with the tab index taken from
 * the request code.
 */
package com.evberia.ac;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import app.Welbevel.R;

import com.evberia.fragment.AuctionListFragment;
import com.evberia.view.OnTabCheckedListener;
import com.evberia.view.SelectTabView;

public class SearchAuctionActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Parallel arrays: index 0 is the preview tab and index 1 the result tab, matching the item
	 * numbers 0 and 1 used for the fragment and the screening request.
	 */
	public final static int[] TAB_TITLES = new int[] { R.string.auction_preview, R.string.auction_result };
	public final static String[] TAB_TAGS = new String[] { "fragment_preview", "fragment_result" };
	
	private SelectTabView tabView;
	private ImageView returnButton;
	EditText searchEdit;
	ImageView deleteButton;
	private ImageView btnScreening;
	
	/**
	 * Index into TAB_TAGS; it starts at 0, so the preview tab is checked first.
	 */
	int currentTab = 0;
	private AuctionListFragment auctionListFragment;
	public Fragment currentFragment;
	String keyword;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_auction);
		
		keyword = getIntent().getStringExtra("keyword");
		// 设置主体组件
		initViews(savedInstanceState);
	}
	
	private void initViews(Bundle savedInstanceState){
		returnButton = (ImageView) findViewById(R.id.search_return);
		searchEdit = (EditText) findViewById(R.id.search_edit);
		deleteButton = (ImageView) findViewById(R.id.btn_search_delete);
		btnScreening = (ImageView) findViewById(R.id.btn_search_screening);
		tabView = (SelectTabView) findViewById(R.id.rgTabs);
		
		searchEdit.setText(keyword);
		// The delete button shows only while the box holds text.
		if (searchEdit.getText().toString() != null && searchEdit.getText().toString().equals("")) {
			deleteButton.setVisibility(View.GONE);
		} else {
			deleteButton.setVisibility(View.VISIBLE);
		}
		
		returnButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		btnScreening.setOnClickListener(this);
		
		tabView.setXCheckedChangeListener(tabCheckedListener);
		tabView.setTabs(TAB_TITLES, TAB_TAGS);
		tabView.setBackgroundColor(this.getResources().getColor(R.color.white));
		// Tabs are checked by tag, so TAB_TAGS[currentTab] has to be one of the tags just passed
		// to setTabs.
		tabView.checkByTag(TAB_TAGS[currentTab]);
		
		openAuctionList(currentTab, keyword);
		
		searchEdit.setOnKeyListener(new SearchKeyListener(SearchAuctionActivity.this));
		searchEdit.addTextChangedListener(new SearchTextWatcher(SearchAuctionActivity.this));
	}
	
	private OnTabCheckedListener tabCheckedListener = new KeywordTabListener(this);
	
	private void openAuctionList(int tab, String keyword) {
		// A new fragment is built on each call, and it becomes the one that onActivityResult later
		// filters.
		auctionListFragment = new AuctionListFragment();
		auctionListFragment.setCurrentItem(tab);
		auctionListFragment.setKeyword(keyword);
		switchFragment(auctionListFragment, R.id.ll_body);
	}
	
	public void switchFragment(Fragment targetFragment, int contentId) {
		// 切换tab
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// The previous fragment is removed explicitly, replace() clears anything else in the
		// container, and the change goes on the back stack.
		if (currentFragment != null)
			transaction.remove(currentFragment);
		currentFragment = targetFragment;
		transaction.addToBackStack((String) null);
		transaction.replace(contentId, targetFragment);
		transaction.commit();
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = null;
		int requestCode = -1;
		switch (v.getId()) {
		case R.id.search_return:
			finish();
			overridePendingTransition(R.anim.no_anim, R.anim.push_right_out);
			break;
		case R.id.btn_search_delete:
			searchEdit.setText("");
			break;
		case R.id.btn_search_screening:
			intent = new Intent(SearchAuctionActivity.this, ScreeningAuctionActivity.class);
			intent.putExtra("currentItem", currentTab);
			// The tab index doubles as the request code, so onActivityResult knows which list to
			// filter.
			requestCode = currentTab;
			startActivityForResult(intent, requestCode);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A screening screen left with no result intent keeps the current filters.
		if (data == null) {
			return;
		}
		// Only time1, time2, OrganCode and city are read from the returned intent.
		String time1 = data.getStringExtra("time1");
		String time2 = data.getStringExtra("time2");
		String organCode = data.getStringExtra("OrganCode");
		String city = data.getStringExtra("city");
		
		switch (requestCode) {
		// Request codes 0 and 1 map to the tab with the same number; any other code is ignored.
		case 0:
			auctionListFragment.applyFilter(time1, time2, organCode, city, 0);
			break;
		case 1:
			auctionListFragment.applyFilter(time1, time2, organCode, city, 1);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onRequestSuccess(String action, Bundle paramBundle) {
		
	}

	@Override
	protected void onRequestFailure(String action, Bundle paramBundle) {
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// When swipe is enabled, back is left unconsumed and this method does not finish the
			// screen itself.
			if (isSwipeEnabled()) {
				return false;
			}
			// Otherwise the screen finishes with the same slide-out used by the return button, and
			// then the default handling still runs.
			finish();

			overridePendingTransition(R.anim.no_anim, R.anim.push_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}
	
}

/*
 * Search screen for specials with two tabs, whose list lives in a SearchSpecialFragment given the
 * tab index and the keyword from the launching intent. The activity sends no requests itself, so
 * its request callbacks are empty. The screening screen is opened with the tab index as both an
 * extra and the request code. When it returns with data, the time, organ, city and class-code
 * filters go to the newest fragment through applyFilter.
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

import com.evberia.fragment.SearchSpecialFragment;
import com.evberia.view.TabGroupCheckListener;
import com.evberia.view.SelectTabView2;

/**专场搜索 */
public class SearchSpecialActivity extends BaseActivity implements View.OnClickListener{ 
	private SelectTabView2 tabView;
	public static final int[] tabTitles = {
		R.string.auction_preview, R.string.auction_result};
	/**
	 * Paired by index with tabTitles and selected by currentItem.
	 */
	public static final String[] tabTags = {"fragment_preview", "fragment_result"};

	private SearchSpecialFragment fragment;
	public Fragment currentFragment;
	String keyword;
	/**
	 * Tab index, also used as the request code for the screening screen.
	 */
	int currentItem = 0;
	
	EditText searchEdit;
	private ImageView returnButton;
	ImageView deleteButton;
	private ImageView screeningButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_special);
		
		keyword = getIntent().getStringExtra("keyword");
		initViews(savedInstanceState);
	}
	
	private void initViews(Bundle savedInstanceState) {
		returnButton = (ImageView) findViewById(R.id.search_return);
		searchEdit = (EditText) findViewById(R.id.search_edit);
		deleteButton = (ImageView) findViewById(R.id.btn_search_delete);
		screeningButton = (ImageView) findViewById(R.id.btn_search_screening);
		tabView = (SelectTabView2) findViewById(R.id.rgTabs);
		
		searchEdit.setText(keyword);
		if (searchEdit.getText().toString() != null && !searchEdit.getText().toString().equals("")) {
			deleteButton.setVisibility(View.VISIBLE);
		} else {
			deleteButton.setVisibility(View.GONE);
		}
		
		returnButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		screeningButton.setOnClickListener(this);
		
		tabView.setXCheckedChangeListener(tabListener);
		tabView.setTabs(tabTitles, tabTags);
		tabView.checkByTag(tabTags[currentItem]);
		loadFragment(currentItem, keyword);
		
		searchEdit.setOnKeyListener(new SpecialSearchKeyListener(this));
		searchEdit.addTextChangedListener(new SpecialSearchTextWatcher(this));
	}
	
	/**
	 * Created at construction, so it already exists when initViews registers it.
	 */
	private TabGroupCheckListener tabListener = new SpecialTabListener(this);
	
	private void loadFragment(int currentItem, String keyword) {
		// A new fragment on each call; fragment always refers to the newest one, which receives
		// the filters.
		fragment = new SearchSpecialFragment();
		fragment.setCurrentItem(currentItem);
		fragment.setKeyword(keyword);
		switchFragment(fragment, R.id.ll_body);
	}
	
	public void switchFragment(Fragment fragment, int container_id) {
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		// The previous fragment is removed and the container replaced in one back-stacked
		// transaction.
		if (currentFragment != null) {
			fragmentTransaction.remove(currentFragment);
		}
		currentFragment = fragment;
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.replace(container_id, fragment);
		fragmentTransaction.commit();
	}
	
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.search_return:
			finish();
			overridePendingTransition(R.anim.no_anim, R.anim.push_right_out);
			break;
		case R.id.btn_search_delete:
			searchEdit.setText("");
			break;
		case R.id.btn_search_screening:
			intent = new Intent(this, ScreeningSpecialActivity.class);
			intent.putExtra("currentItem", currentItem);
			startActivityForResult(intent, currentItem);
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Without data the filters are not touched.
		if (data == null) {
			return;
		}
		String time1, time2, organCode, city, classCode;
		time1 = data.getStringExtra("time1");
		time2 = data.getStringExtra("time2");
		organCode = data.getStringExtra("OrganCode");
		city = data.getStringExtra("city");
		classCode = data.getStringExtra("ClassCode");
		// Codes 0 and 1 differ only in the last argument, which repeats the code. For example, a
		// return to request code 1 calls applyFilter(..., classCode, 1). Any other code is
		// ignored.
		switch (requestCode) {
		case 0:
			fragment.applyFilter(time1, time2, organCode, city, classCode, 0);
			break;
		case 1:
			fragment.applyFilter(time1, time2, organCode, city, classCode, 1);
			break;
		}
	}
	
	@Override
	protected void onRequestSuccess(String path, Bundle data) {}

	@Override
	protected void onRequestFailure(String path, Bundle data) {}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// With swipe enabled, Back returns false. Otherwise the screen finishes with the slide-out
		// animation before the superclass handles the key.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			if (isSwipeEnabled()) {
				return false;
			} else {
				finish();
				overridePendingTransition(R.anim.no_anim, R.anim.push_right_out);
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}

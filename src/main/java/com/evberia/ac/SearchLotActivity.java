/*
 * Search screen for lots with two tabs, whose list lives in a LotListFragment built from the tab
 * index and from the keyword and class code in the launching intent. The activity sends no
 * requests of its own. Filters chosen on the screening screen are passed on by calling applyFilter
 * on the newest fragment. The tab index is also the request code for the screening screen, and
 * onActivityResult uses it to pick which form of the filter to apply.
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

import com.evberia.fragment.LotListFragment;
import com.evberia.view.TabGroupCheckListener;
import com.evberia.view.SelectTabView2;

/**拍品列表搜索 */
public class SearchLotActivity extends BaseActivity implements View.OnClickListener{ 
	private SelectTabView2 tabView;
	/**
	 * Titles and tags are paired by index, and currentItem selects one of each.
	 */
	public static final int[] tabTitles = {
		R.string.auction_preview, R.string.auction_result};
	public static final String[] tabTags = {"fragment_preview", "fragment_result"};
	
	private LotListFragment fragment;
	public Fragment currentFragment;
	String keyword;
	/**
	 * Tab index. It is also sent to the screening screen and used there as the request code.
	 */
	int currentItem = 0;
	
	EditText searchEdit;
	private ImageView returnButton;
	ImageView deleteButton;
	private ImageView screeningButton;

	private String classCode;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_special);
		
		Intent intent = getIntent();
		keyword = intent.getStringExtra("keyword");
		classCode = intent.getStringExtra("ClassCode");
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
		// The tab matching currentItem is checked, and the body is then filled for the same index.
		tabView.checkByTag(tabTags[currentItem]);
		loadFragment(currentItem, keyword);
		
		searchEdit.setOnKeyListener(new LotSearchKeyListener(this));
		searchEdit.addTextChangedListener(new LotSearchTextWatcher(this));
	}

	/**
	 * Field initializers run when the activity is constructed, before onCreate, so this listener
	 * exists by the time initViews registers it.
	 */
	private TabGroupCheckListener tabListener = new LotTabListener(this);
	
	private void loadFragment(int currentItem, String keyword) {
		// Each call makes a new fragment, and this field always points at the newest one, which is
		// the one onActivityResult filters.
		fragment = new LotListFragment();
		fragment.setCurrentItem(currentItem);
		fragment.setKeyword(keyword);
		fragment.setClassCode(classCode);
		switchFragment(fragment, R.id.ll_body);
	}
	
	public void switchFragment(Fragment fragment, int container_id) {
		// The previous fragment is removed explicitly and then the container's content is
		// replaced, with the transaction added to the back stack.
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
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
			intent = new Intent(this, ScreeningLotActivity.class);
			intent.putExtra("currentItem", currentItem);
			startActivityForResult(intent, currentItem);
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// auctionType is read only for request code 1.
		String time1, time2, organCode, city, price1, price2;
		int auctionType, evaluationType;
		if (data != null) {
			time1 = data.getStringExtra("time1");
			time2 = data.getStringExtra("time2");
			organCode = data.getStringExtra("OrganCode"); 
			city = data.getStringExtra("city");
			price1 = data.getStringExtra("price1");
			price2 = data.getStringExtra("price2");
			// -1 is used when the screening screen returns no EvaluationType.
			evaluationType = data.getIntExtra("EvaluationType", -1);
			switch (requestCode) {
			// Code 0 passes a fixed 0 and -1 for the two type arguments. Code 1 passes 1 and the
			// returned "tag" extra, which defaults to -1. Any other code is ignored.
			case 0:
				fragment.applyFilter(time1, time2, organCode, city, price1, price2, 0, -1, evaluationType);
				break;
			case 1:
				auctionType = data.getIntExtra("tag",-1);
				fragment.applyFilter(time1, time2, organCode, city, price1, price2, 1, auctionType, evaluationType);
				break;
			}
		}
	}
	
	/**
	 * This activity sends no requests itself, so both callbacks are empty.
	 */
	@Override
	protected void onRequestSuccess(String path, Bundle data) {}

	@Override
	protected void onRequestFailure(String path, Bundle data) {}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// With swipe enabled, Back returns false here. Otherwise the screen finishes with the
		// slide-out animation and the key still goes on to the superclass.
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

/*
 * Entry search page with four tabs, whose body is a SearchAllFragment made for the tab index taken
 * from the launching intent's curItem extra. The tab index also picks the hint in the search box.
 * Company suggestions that arrive on the association path appear in an overlay list,
 * companyContainer, which is shown only when the reply has rows. Back first dismisses that overlay
 * before it closes the screen. The soft keyboard is handled through KeyboardUtils on start, on
 * pause, on cancel and on Back.
 */
package com.evberia.ac;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.Welbevel.R;

import com.evberia.adapter.CompanyAdapter;
import com.evberia.net.ApiPaths;
import com.evberia.bean.CompanySearchBean;
import com.evberia.fragment.SearchAllFragment;
import com.evberia.result.CompanyAssociationResult;
import com.evberia.util.AppUtils;
import com.evberia.utils.KeyboardUtils;
import com.evberia.view.MyTextView;
import com.evberia.view.Pull2RefreshListView;
import com.evberia.view.OnTabCheckedListener;
import com.evberia.view.SelectTabView;

import java.util.ArrayList;
import java.util.List;

/**搜索主页面 */
public class SearchMainActivity extends BaseActivity implements View.OnClickListener{ 
	private SelectTabView tabView;
	private Pull2RefreshListView listView;
	private CompanyAssociationResult associationResult;
	private CompanyAdapter adapter;
	
	EditText searchEdit;
	private MyTextView cancelButton;
	ImageView deleteButton;
	private LinearLayout titleBar;
	FrameLayout companyContainer;
	/**
	 * Starts empty and is replaced by each non-null reply list.
	 */
	private List<CompanySearchBean> companies = new ArrayList<CompanySearchBean>();
	
	public static final int[] tabTitles = {
		R.string.auction_goods, R.string.auction_special, R.string.auctions, R.string.auction_company};
	/**
	 * Paired by index with tabTitles.
	 */
	public static final String[] tabTags = {
		"fragment_lot", "fragment_special", "fragment_auction", "fragment_company"};
	
	public Fragment currentFragment;
	/**
	 * Overwritten in onCreate from the curItem extra. It indexes tabTags, picks the hint and is
	 * passed to the fragment.
	 */
	int currentItem = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_search);
		
		currentItem = getIntent().getIntExtra("curItem", -1);
		initViews(savedInstanceState);
	}
	
	private void initViews(Bundle savedInstanceState) {
		tabView = (SelectTabView) findViewById(R.id.rgTabs);
		titleBar = (LinearLayout) findViewById(R.id.titlebar);
		searchEdit = (EditText) findViewById(R.id.search_edit);
		cancelButton = (MyTextView) findViewById(R.id.search_cancel);
		deleteButton = (ImageView) findViewById(R.id.btn_search_delete);
		listView = (Pull2RefreshListView) findViewById(R.id.plv_news_list);
		companyContainer = (FrameLayout) findViewById(R.id.fl_search_company);
		
		KeyboardUtils.scheduleKeyboard(searchEdit, "open");
		
		tabView.setXCheckedChangeListener(tabListener);
		tabView.setTabs(tabTitles, tabTags);
		tabView.checkByTag(tabTags[currentItem]);
		
		// Tab indexes 0 to 3 each get their own hint; any other index keeps the hint from the
		// layout.
		if(currentItem==0){
			searchEdit.setHint("请输入拍品 艺术家名称");
		}else if(currentItem==1){
			searchEdit.setHint("请输入专场关键字");
		}else if (currentItem==2) {
			searchEdit.setHint("请输入拍卖会关键字");
		}else if (currentItem==3) {
			searchEdit.setHint("请输入拍卖机构关键字");
		}
		
		loadFragment(currentItem);
		
		cancelButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		
		searchEdit.setOnKeyListener(new MainSearchKeyListener(this));
		searchEdit.addTextChangedListener(new MainSearchTextWatcher(this));
	}
	
	/**
	 * Set at construction, before onCreate, so initViews can register it.
	 */
	private OnTabCheckedListener tabListener = new MainTabListener(this);
	
	private void loadFragment(int currentItem) {
		SearchAllFragment fragment = new SearchAllFragment();
		// Only the tab index is passed; the fragment gets no keyword here.
		fragment.setCurrentItem(currentItem);
		switchFragment(fragment, R.id.ll_body);
	}
	
	public void switchFragment(Fragment fragment, int container_id) {
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		// The old fragment is removed before the container is replaced, and currentFragment then
		// tracks the new one.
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
		switch (v.getId()) {
		case R.id.btn_search_delete:
			searchEdit.setText("");
			break;
		case R.id.search_cancel:
			// The keyboard is hidden before finishing so it does not stay open over the screen
			// underneath.
			if (KeyboardUtils.isShowing(searchEdit)) {
				KeyboardUtils.hideKeyboard(searchEdit);
			}
			finish();
			overridePendingTransition(R.anim.no_anim, R.anim.push_right_out);
			break;
		}
	}
	
	@Override
	protected void onRequestSuccess(String path, Bundle data) {
		// Only association replies are handled; every other path is ignored.
		if (AppUtils.isSamePath(ApiPaths.ASSOCIATION_PATH, path)) {
			CompanyAssociationResult result = (CompanyAssociationResult) data
					.getSerializable("data");
			if (result != null) {
				showCompanies(result);
			}
		}
	}
	
	private void showCompanies(CompanyAssociationResult result) {
		// A null datalist is skipped here. The size check below is the one that
		// actually hides an empty result.
		if (result.getDatalist() != null) {
			associationResult = result;
			companies=associationResult.getDatalist();
			if (companies != null && companies.size() > 0) {
				companyContainer.setVisibility(View.VISIBLE);
				// The adapter is built on the first non-empty reply, and later replies only update
				// its data.
				if (adapter == null) {
					adapter = new CompanyAdapter(this, companies,this);
					listView.setAdapter(adapter);
				} else {
					adapter.updateData(companies);
				}
			} else {
				companyContainer.setVisibility(View.GONE);
			}
		}
	}
	
	@Override
	protected void onRequestFailure(String path, Bundle data) {}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Pausing always hides the keyboard if it is showing.
		if (KeyboardUtils.isShowing(searchEdit)) {
			KeyboardUtils.hideKeyboard(searchEdit);
		}
	};
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			// While the suggestion overlay is visible, Back only hides it and returns false. Once
			// it is hidden, Back hides the keyboard and finishes with the slide-out animation.
			if (companyContainer.getVisibility() == View.VISIBLE) {
				companyContainer.setVisibility(View.GONE);
				return false;
			} else {
				if (KeyboardUtils.isShowing(searchEdit)) {
					KeyboardUtils.hideKeyboard(searchEdit);
				}
				finish();
				overridePendingTransition(R.anim.no_anim, R.anim.push_right_out);
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}

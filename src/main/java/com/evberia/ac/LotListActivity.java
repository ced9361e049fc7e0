/*
 * Shows lots in two tabs whose titles and tags come from tabTitles and tabTags, each tab rendered
 * by a LotListFragment in ll_body. The keyword and class code come from the launching intent.
 * loadLotList builds a fragment for a tab index from them, and switchFragment swaps it in, keeping
 * currentFragment so the next switch can remove it. A search bar can replace the title bar and is
 * dismissed by its cancel button.
 */
package com.evberia.ac;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.Welbevel.R;

import com.evberia.e.LotListFragment;
import com.evberia.view.MyTextView;
import com.evberia.view.SelectTabView2;
import com.evberia.view.TabGroupCheckListener;
import com.evberia.view.TitleBarThemeOne;

public class LotListActivity extends BaseActivity implements View.OnClickListener {

	// 拍卖预览,拍卖结果
	public static final int[] tabTitles = { R.string.auction_preview,
			R.string.auction_result };

	public static final String[] tabTags = { "fragment_preview",
			"fragment_result" };

	private SelectTabView2 tabView;

	public Fragment currentFragment;
	int currentTab = 0;
	LinearLayout searchLayout;
	EditText searchEdit;
	private MyTextView cancelButton;
	ImageView clearButton;

	private TabGroupCheckListener tabListener = new TabCheckListener(this);

	TitleBarThemeOne titleBar;

	String keyword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_lot_list);

		Intent intent = getIntent();
		keyword = intent.getStringExtra("keyword");
		// classCode is read before initViews because initViews loads the first fragment, which
		// takes classCode.
		classCode = intent.getStringExtra("ClassCode");

		initViews(savedInstanceState);
	}

	private String classCode;

	/**
	 * 初始化
	 */
	private void initViews(Bundle savedInstanceState) {
		titleBar = (TitleBarThemeOne) findViewById(R.id.titlebar);
		searchLayout = (LinearLayout) findViewById(R.id.search_title);
		searchEdit = (EditText) findViewById(R.id.search_edit);
		cancelButton = (MyTextView) findViewById(R.id.search_cancel);
		clearButton = (ImageView) findViewById(R.id.btn_search_delete);
		tabView = (SelectTabView2) findViewById(R.id.rgTabs);

		titleBar.setLeftImageTextAndRightImage(keyword,
				R.drawable.btn_back_selector, new BackClickListener(this),
				R.drawable.btn_search_selector, new SearchClickListener(this));
		titleBar.setShadowVisibility(View.GONE);
		searchEdit.setHint("请输入本分类拍品关键字");
		cancelButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		tabView.setXCheckedChangeListener(tabListener);
		tabView.setTabs(tabTitles, tabTags);
		// The tab matching currentTab (0 at creation) is checked and its fragment loaded with the
		// intent keyword.
		tabView.checkByTag(tabTags[currentTab]);
		loadLotList(currentTab, keyword);
		searchEdit.setOnKeyListener(new SearchKeyListener(this));
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
	}

	void loadLotList(int tabIndex, String search) {
		// A new fragment is created on every call, and tab index, keyword and class code are set
		// on it before it goes to switchFragment.
		LotListFragment lotFragment = new LotListFragment();
		lotFragment.setTabIndex(tabIndex);
		lotFragment.setKeyword(search);
		lotFragment.setClassCode(classCode);
		switchFragment(lotFragment, R.id.ll_body);
	}

	/**
	 * 切换父Fragment
	 * 
	 * @param targetFrg
	 *            目标Fragment
	 */
	public void switchFragment(Fragment targetFrg, int container) {
		// The order is: remove the current fragment if there is one, add to the back stack with a
		// null name, put the target in the container, then commit.
		FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
		// Tracking currentFragment lets the next call remove this target; because every switch
		// joins the back stack, repeated switches pile up entries.
		if (null != currentFragment) {
			trans.remove(currentFragment);
		}
		currentFragment = targetFrg;
		trans.addToBackStack((String) null);
		trans.replace(container, targetFrg);
		trans.commit();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_cancel: // 取消按钮
			// Cancel slides the search bar out, brings the title bar back and clears the query;
			// the delete button only clears the text.
			Animation animation = AnimationUtils.loadAnimation(this,
					R.anim.push_right_out);
			searchLayout.startAnimation(animation);
			searchLayout.setVisibility(View.GONE);
			titleBar.setVisibility(View.VISIBLE);
			searchEdit.setText("");
			break;
		case R.id.btn_search_delete:
			searchEdit.setText("");
			break;
		}
	}

	@Override
	protected void onRequestSuccess(String type, Bundle baseJsonResult) {
	}

	@Override
	protected void onRequestFailure(String type, Bundle baseJsonResult) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// With swipe enabled the back key is returned unhandled without reaching super;
			// otherwise the screen finishes with a slide-out and super.onKeyDown still runs.
			if (isSwipeEnabled()) {
				return false;
			}
			finish();
			overridePendingTransition(R.anim.no_anim, R.anim.push_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}
}

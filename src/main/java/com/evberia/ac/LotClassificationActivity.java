/*
 * Shows a static list of sub-categories handed over by the caller: the category name and a
 * serialized CatList arrive as intent extras and go straight into LotClassifyAdapter, with no
 * network request.
 */
package com.evberia.ac;

import android.content.Intent;
import android.os.Bundle;

import app.Welbevel.R;

import com.evberia.a.LotClassifyAdapter;
import com.evberia.bean.CatListBean;
import com.evberia.view.Pull2RefreshListView;
import com.evberia.view.TitleBarThemeOne;

import java.util.List;

/**
 * 拍品分类
 */
public class LotClassificationActivity extends BaseActivity {

	private TitleBarThemeOne titleBar;

	private LotClassifyAdapter categoryAdapter;

	private Pull2RefreshListView categoryListView;

	private List<CatListBean> catList;

	private String categoryName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_lot_classify);

		Intent intent = getIntent();
		categoryName = intent.getStringExtra("name");
		// The cast is unchecked, and if the extra is absent the adapter receives null.
		catList = (List<CatListBean>) intent.getSerializableExtra("CatList");

		initViews();
	}

	private void initViews() {
		titleBar = (TitleBarThemeOne) findViewById(R.id.titlebar);
		categoryListView = (Pull2RefreshListView) findViewById(R.id.plv_news_list);

		titleBar.setLeftImageAndText(R.drawable.btn_return_selector,
				new BackClickListener(this), categoryName);

		// With refresh and load-more off, the list shows only the intent's data; the name also
		// becomes the title bar text and is passed to the adapter.
		categoryListView.setCanLoadMore(false);
		categoryListView.setAutoLoadMore(false);
		categoryListView.setMoveToFirstItemAfterRefresh(true);
		categoryListView.setCanRefresh(false);
		categoryAdapter = new LotClassifyAdapter(this, catList, categoryName);
		categoryListView.setAdapter(categoryAdapter);
	}

	@Override
	protected void onRequestSuccess(String type, Bundle baseJsonResult) {
	}

	@Override
	protected void onRequestFailure(String type, Bundle baseJsonResult) {
	}

}

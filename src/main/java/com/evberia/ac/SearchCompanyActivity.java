/*
 * Shows a paged list of companies that match a keyword taken from the launching intent, narrowed
 * by the qualification and city filters that the screening screen returns. Every query goes
 * through requestCompanies, which asks ApiClient to search; replies on the company-search path end
 * in onRequestSuccess, and failures end in onRequestFailure. search always asks for page 1, while
 * loadPage asks for a given page. The loadingMore flag they set before each request tells
 * showResult whether to append the new rows to companies or replace them, and showResult also
 * keeps the page counter and the adapter up to date.
 */
package com.evberia.ac;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import app.Welbevel.R;

import com.evberia.adapter.CompanyAdapter;
import com.evberia.net.ApiClient;
import com.evberia.net.ApiPaths;
import com.evberia.bean.CompanySearchBean;
import com.evberia.result.BaseResult;
import com.evberia.result.CompanySearchResult;
import com.evberia.util.AppUtils;
import com.evberia.view.LoadingView;
import com.evberia.view.Pull2RefreshListView;

import java.io.Serializable;
import java.util.List;

/**公司搜索*/
public class SearchCompanyActivity extends BaseActivity implements View.OnClickListener{ 
	private Pull2RefreshListView resultList;
	private LoadingView loadingView;
	private CompanyAdapter adapter;
	private CompanySearchResult searchResult;
	/**
	 * Rows the adapter shows. The first reply supplies this list itself, load-more replies are
	 * added into it, and a replacing reply swaps in that reply's list.
	 */
	private List<CompanySearchBean> companies;
	/**
	 * Written by search (false) and loadPage (true) before each request, and read by showResult to
	 * choose between appending and replacing.
	 */
	private boolean loadingMore;
	
	/**
	 * Filter values from the screening screen. They are null until it first returns data and are
	 * passed unchanged to every request.
	 */
	String qualification,cities;
	String keyword;
	
	EditText searchEdit;
	private ImageView returnButton;
	ImageView deleteButton;
	private ImageView screeningButton;
	/**
	 * Only showResult changes this: it goes back to 1 on a replacing reply and goes up by one on
	 * each appended reply.
	 */
	int page = 1;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_company);
		
		keyword = getIntent().getStringExtra("keyword");
		initViews(savedInstanceState);
		// First load with allowCache false. No adapter exists yet, so requestCompanies sends the
		// request and the loading view is shown.
		search(false);
	}
	
	private void initViews(Bundle savedInstanceState) {
		returnButton = (ImageView) findViewById(R.id.search_return);
		searchEdit = (EditText) findViewById(R.id.search_edit);
		deleteButton = (ImageView) findViewById(R.id.btn_search_delete);
		screeningButton = (ImageView) findViewById(R.id.btn_search_screening);
		resultList = (Pull2RefreshListView) findViewById(R.id.plv_news_list);
		loadingView = (LoadingView) findViewById(R.id.loadingView);
		
		searchEdit.setText(keyword);
		if (searchEdit.getText().toString() != null && !searchEdit.getText().toString().equals("")) {
			deleteButton.setVisibility(View.VISIBLE);
		} else {
			deleteButton.setVisibility(View.GONE);
		}
		
		returnButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		screeningButton.setOnClickListener(this);
		
		resultList.setCanLoadMore (true);//设置支持加载更多
		resultList.setAutoLoadMore (true);//设置自动加载更多
		resultList.setMoveToFirstItemAfterRefresh (true);//刷新后是否移至第一行
		resultList.setCanRefresh (false);//设置是否支持刷新
		resultList.setOnLoadListener(new LoadMoreListener(this));
		
		searchEdit.setOnKeyListener(new SearchKeyListener(this));
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
	}
	
	public void search(boolean allowCache) {
		// A search must replace the list, so the flag is cleared first; a leftover true would make
		// showResult append page-1 rows to the old ones.
		loadingMore = false;
		if (allowCache) {
			requestCompanies(true, 1, keyword, qualification, cities);
 		} else if (requestCompanies(false, 1, keyword, qualification, cities)) {
			loadingView.show();
		} else {
			loadingView.hide();
		}
	}
	
	public void loadPage(int page) {
		loadingMore = true;
		requestCompanies(false, page, keyword, qualification, cities);
	}
	
	/**
	 * Returns false without sending anything only when there is no cache, page is 1, an adapter
	 * already exists and hasCache() is false.
	 */
	public boolean requestCompanies(boolean allowCache, int page, String keyword, String qualification,String cities) {
		if (!allowCache && 1 == page
				&& adapter != null && !adapter.hasCache()) {
			return false;
		} else {
			ApiClient.getInstance(this).searchCompanies(callback,page,keyword,qualification,cities);
			return true;
		}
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
			intent=new Intent(SearchCompanyActivity.this,ScreeningCompanyActivity.class);
			// Request code 0 is the only code that onActivityResult acts on.
			startActivityForResult(intent, 0);
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// A screening screen closed without data leaves both the filters and the list unchanged.
		if (data == null) {
			return;
		}
		// Both filters are overwritten, so an extra that is missing from the returned intent
		// resets that filter to null.
		qualification = data.getStringExtra("qualification");
		cities = data.getStringExtra("citys");
		
		switch (requestCode) {
		case 0:
			search(false);
			break;
		}
	}

	@Override
	protected void onRequestSuccess(String path, Bundle data) {
		if (AppUtils.isSamePath(ApiPaths.COMPANY_SEARCH_PATH, path)) {
			// Loading ends before the result is read, so a null result still clears the spinners.
			stopLoading(true);
			CompanySearchResult result = (CompanySearchResult) data
					.getSerializable("data");
			if (result != null) {
				showResult(result);
			}
		}
	}

	@Override
	protected void onRequestFailure(String path, Bundle data) {
		stopLoading(false);
		Serializable response = data.getSerializable("data");
		if(response != null && response instanceof BaseResult) {
			BaseResult result = (BaseResult) response;
			// Error codes "-1" and "-2" empty the shown list and turn load-more off; any other
			// code leaves the list as it is.
			if(result.getErrorCode().equals("-1") || result.getErrorCode().equals("-2")) {
				// An adapter exists only after showResult has set companies to a non-null list, so
				// the clear never meets null.
				if (adapter != null) {
					companies.clear();
					adapter.updateData(companies);
				}
				resultList.setCanLoadMore (false);
			} 
		}
	}
	
	/**显示结果 */
	private void showResult(CompanySearchResult result) {
		// Only a non-null list gets past this test; an empty list still replaces the shown rows.
		if (result.getDatalist() != null) {
			searchResult = result;
			if (null == adapter) {
				companies=searchResult.getDatalist();
				adapter = new CompanyAdapter(this, companies,this);
				resultList.setAdapter(adapter);
				resultList.setSelection(0);
			} else {
				// Example: page 1 showed 20 rows and a load-more reply brings 20 more, so
				// companies holds 40 rows and page becomes 2. A search reply instead resets page
				// to 1 and shows only its own rows.
				if (loadingMore) {
					page++;
					companies.addAll(searchResult.getDatalist());
				} else {
					page=1;
					companies=searchResult.getDatalist();
				}
				adapter.updateData(companies);
			}
			
			// The value works as a flag: exactly 1 keeps load-more on, and any other value turns
			// it off.
			int pages = searchResult.getMorepage();
			if (1 ==pages) {
				resultList.setCanLoadMore (true);
			} else {
				resultList.setCanLoadMore(false);
			}
			adapter.setLastUpdateTime(System.currentTimeMillis());
		}
	}
	
	/**停止加载 */
	private void stopLoading(boolean success) {
		// All three loading states are ended together, so this one call covers a first search, a
		// filter change and a load-more.
		loadingView.hide();
		resultList.refreshComplete();
		resultList.loadMoreComplete();
	}
}

/*
 * Shows the user's downloaded specials in a paged pull-to-refresh list and keeps each row's
 * download progress in step with DownloadManager events. Requests go out through ApiClient with
 * the inherited callback, and onRequestSuccess routes each reply by URL either to showResult or to
 * the delete confirmation. showResult builds the adapter on the first load and later replaces or
 * appends to the shared specials list. After any change to specials, buildIndex rebuilds the
 * code-to-row map that the EventBus handlers use to update single rows. The activity registers
 * with EventBus in onCreate and unregisters in onDestroy.
 */
package com.evberia.ac;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import app.Welbevel.R;

import de.greenrobot.event.EventBus;
import com.evberia.a.SpecialSessionAdapter;
import com.evberia.bean.SpecialSessionBean;
import com.evberia.d.DownloadListChangedEvent;
import com.evberia.d.DownloadManager;
import com.evberia.d.DownloadProgressEvent;
import com.evberia.d.DownloadServiceEvent;
import com.evberia.net.ApiClient;
import com.evberia.net.ApiPaths;
import com.evberia.util.AppUtils;
import com.evberia.result.BaseResult;
import com.evberia.result.MyDownloadResult;
import com.evberia.view.LoadListener;
import com.evberia.view.LoadingView;
import com.evberia.view.Pull2RefreshListView;
import com.evberia.view.TitleBarThemeOne;
import com.evberia.view.ToastUtil;

import java.util.HashMap;
import java.util.List;

public class MyDownloadActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private Pull2RefreshListView listView;
	private LoadingView loadingView;
	private SpecialSessionAdapter adapter;
	private TitleBarThemeOne titleBar;
	/**
	 * Holds the last page merged into the list. It only advances in showResult once a load-more
	 * reply arrives, so a failed request leaves it unchanged.
	 */
	int pageNo = 1;
	/**
	 * Set by loadFirstPage or loadNextPage before each request, and read by showResult to choose
	 * between appending and replacing.
	 */
	private boolean isLoadMore;

	private MyDownloadResult result;
	private List<SpecialSessionBean> specials;
	private DownloadManager downloadManager;
	
	/**
	 * Maps each special code to its position in specials, so a progress event can find its row
	 * without scanning the list.
	 */
	private HashMap<String, Integer> indexMap;
	
	
	private LoadListener loadListener = new LoadListener() {

		public void onRefresh() {
			loadFirstPage(true);
		}

		@Override
		public void onLoadMore() {
			// A morepage of 1 means the server has more rows. For example, after page 2 arrives
			// with morepage 1, page 3 is requested. Any other value just closes the footer and
			// sends no request.
			if (result != null && 1 == result.getMorepage()) {
				loadNextPage(pageNo + 1);
			} else {
				listView.loadMoreComplete();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_my_download);
		// Registers before any request is sent, so progress events reach the onEventMainThread
		// handlers from the first load.
		EventBus.getDefault().register(this);

		titleBar = (TitleBarThemeOne) findViewById(R.id.titlebar);
		listView = (Pull2RefreshListView) findViewById(R.id.plv_data_list);
		loadingView = (LoadingView) findViewById(R.id.loadingView);

		listView.setAutoLoadMore(true);
		listView.setOnLoadListener(loadListener);
		listView.setOnItemClickListener(this);

		downloadManager = DownloadManager.getInstance();
		// The manager is initialised before loadFirstPage because buildIndex reads each special's
		// progress from it.
		downloadManager.init(this);

		titleBar.setLeftImageAndText(R.drawable.btn_back_selector, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		}, getString(R.string.my_download));

		// 请求第一页数据
		loadFirstPage(false);
		
	}

	@Override
	protected void onRequestSuccess(String url, Bundle bundle) {
		// The list request and the delete request share one callback, so the URL tells which reply
		// this is.
		if (AppUtils.isAction(ApiPaths.MY_DOWNLOAD, url)) {
			hideLoading(true);

			MyDownloadResult result = (MyDownloadResult) bundle
					.getSerializable("data");
			if (result != null) {
				showResult(result);
			}
		} else if (AppUtils.isAction(ApiPaths.DELETE_DOWNLOAD, url)) {
			hideLoading(true);

			BaseResult baseResult = (BaseResult) bundle
					.getSerializable("data");
			if (baseResult != null) {
				ToastUtil.show(getApplicationContext(), baseResult.getDesc());
			}
			loadFirstPage(true); // the deleted special leaves the list
		}
	}

	@Override
	protected void onRequestFailure(String url, Bundle bundle) {
		hideLoading(false);
	}

	
	/**
	 * On a first, non-refresh load, the loading view is shown only when requestPage actually sends
	 * a request.
	 */
	public void loadFirstPage(boolean isRefresh) {
		isLoadMore = false;
		if (isRefresh) { // 下拉刷新
			requestPage(true, 1);
		} else {
			if (requestPage(false, 1)) {
				// true表示第一次加载或已超过刷新时间
				loadingView.show();
			} else {
				loadingView.hide();
			}
		}
	}

	public void loadNextPage(int pageNo) {
		isLoadMore = true;
		requestPage(false, pageNo);
	}

	/**
	 * Sends a request on a pull refresh, for any page past the first, when there is no adapter
	 * yet, or when the adapter reports it needs a refresh, and returns whether it sent one. For
	 * example, page 1 with a fresh adapter sends nothing and returns false.
	 */
	public boolean requestPage(boolean isRefresh, int pageNo) {
		boolean isFirst = false;
		if (isRefresh || 1 != pageNo || adapter == null
				|| adapter.needsRefresh()) {
			ApiClient.getInstance(getApplicationContext()).loadDownloads(callback,
					false, pageNo);
			isFirst = true;
		}
		return isFirst;
	}

	private void showResult(MyDownloadResult result) {
		// A reply with a null datalist is ignored entirely, so the stored result and its morepage
		// flag keep their earlier values.
		if (result.getDatalist() == null) {
			return;
		}
		this.result = result;

		if (adapter == null) {
			// On the first reply, the server's list itself becomes specials and is shared with the
			// adapter.
			specials = this.result.getDatalist();
			buildIndex();
			adapter = new SpecialSessionAdapter(getApplicationContext(), specials, this);
			listView.setAdapter(adapter);
			listView.setSelection(0);
		} else {
			if (isLoadMore) {
				// pageNo goes up by one for each appended page, whatever page number was
				// requested.
				pageNo++;
				specials.addAll(this.result.getDatalist());
			} else {
				pageNo = 1;
				specials = this.result.getDatalist();
			}
			// Positions have changed, so the index is rebuilt before the adapter rebinds.
			buildIndex();
			adapter.setData(specials);
		}

		if (1 == this.result.getMorepage()) {
			listView.setCanLoadMore(true);
		} else {
			listView.setCanLoadMore(false);
		}

		adapter.setRefreshTime(System.currentTimeMillis());
	}

	/**
	 * Creates a fresh map on each call, so codes from an earlier list do not linger. It also
	 * copies each bean's current progress from the manager. If a code appears twice, the later
	 * position wins.
	 */
	private void buildIndex() {
		indexMap = new HashMap<String, Integer>();
		

		for (int i = 0; i < specials.size(); i++) {
			SpecialSessionBean special = specials.get(i);
			
			// 初始化下载进度
			int progress = downloadManager.getProgress(special.getSpecialCode());
			special.setDownloadProgress(progress);
			
			indexMap.put(special.getSpecialCode(), i);
		}
	}

	/**
	 * Closes the loading view, the refresh header and the load-more footer, whichever request
	 * finished.
	 */
	private void hideLoading(boolean isSuccess) {
		loadingView.hide();
		listView.refreshComplete();
		listView.loadMoreComplete();
	}

	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Uses the item id, not the position, as the index into specials. Rows without a special
		// code do not open.
		SpecialSessionBean specialSessionBean = specials.get((int)id);
		if (!TextUtils.isEmpty(specialSessionBean.getSpecialCode())) {
			Intent intent = new Intent(getApplicationContext().getApplicationContext(),
					SpecialArtActivity.class);
			intent.putExtra("SpecialCode", specialSessionBean.getSpecialCode());
			startActivity(intent);
		}
	}
	
	/**
	 * Deletes the local download first, then asks the server. The reply arrives under
	 * DELETE_DOWNLOAD, which reloads page 1.
	 */
	public void deleteDownload(int position) {
		String code = specials.get(position).getSpecialCode();
		
		downloadManager.deleteDownload(specials.get(position).getSpecialCode());
		// The code is removed from the index at once; the row leaves specials when the server
		// confirms the delete and the list is reloaded.
		indexMap.remove(code);
		
		ApiClient.getInstance(getApplicationContext()).deleteDownload(callback, false, code);
	}
	
	public void startDownload(String specialCode, int progress) {
		downloadManager.startDownload(specialCode, progress);
	}
	
	public void toastError(String specialCode) {
		downloadManager.toastError(specialCode);
	}
	
	public boolean toastSuccess(String specialCode) {
		return downloadManager.toastSuccess(specialCode);
	}
	
	public void onEventMainThread(DownloadListChangedEvent event) {
		// 更新整个列表
		if (adapter != null) {
			adapter.setData(specials);
		}
	}

	/**
	 * The bounds check and the code comparison keep a stale index, left over after a removal or a
	 * list swap, from updating the wrong row.
	 */
	public void onEventMainThread(DownloadProgressEvent event) {
		// 更新列表单个item的下载进度
		Integer index = indexMap == null ? null : indexMap.get(event.getSpecialCode());
		if (index != null && index >= 0 && index < specials.size()
				&& specials.get(index).getSpecialCode().equals(event.getSpecialCode())) {
			specials.get(index).setDownloadProgress(event.getProgress());
		}
	}

	public void onEventMainThread(DownloadServiceEvent event) {
		// 状态变化时刷新列表
		int state = event.getStatus();

		// Only these statuses rebind the list; all other statuses are ignored.
		if (state == 201 || state == 202
				|| state == 203
				|| state == 204) {
			if (adapter != null) {
				adapter.setData(specials);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(null != adapter){
			// Rebuilding on resume re-reads each row's progress from the manager before the
			// adapter rebinds.
			buildIndex(); 
			adapter.setData(specials);
	    }
	}
}

/*
 * Lists the arts the user has notes on, in a paged pull-to-refresh list. loadFirstPage or
 * loadNextPage sets isLoadMore, and requestPage asks ApiClient for the page through the inherited
 * callback. onRequestSuccess hands the note-index reply to showResult, which creates the adapter
 * or replaces or appends to notes. Tapping a row opens the art's detail. openNoteEditor opens the
 * note editor for a result, and a cleared reply reloads the list.
 */
package com.evberia.ac;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import app.Welbevel.R;

import com.evberia.a.ArtNoteListAdapter;
import com.evberia.bean.ArtListBean;
import com.evberia.net.ApiClient;
import com.evberia.net.ApiPaths;
import com.evberia.util.AppUtils;
import com.evberia.result.MyNoteIndexResult;
import com.evberia.view.LoadListener;
import com.evberia.view.LoadingView;
import com.evberia.view.Pull2RefreshListView;
import com.evberia.view.TitleBarThemeOne;

import java.util.List;

public class MyNoteActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private Pull2RefreshListView listView;
	private LoadingView loadingView;
	private ArtNoteListAdapter adapter;
	private TitleBarThemeOne titleBar;
	/**
	 * Holds the last page merged into notes. It only advances when a load-more reply is shown.
	 */
	int pageNo = 1;
	/**
	 * Chooses whether the next reply is appended to notes (true) or replaces them (false).
	 */
	private boolean isLoadMore;

	private MyNoteIndexResult result;
	private List<ArtListBean> notes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_my_note);
		initViews();

		// 请求第一页数据
		loadFirstPage(false);
		
	}

	private void initViews() {
		titleBar = (TitleBarThemeOne) findViewById(R.id.titlebar);
		listView = (Pull2RefreshListView) findViewById(R.id.plv_data_list);
		loadingView = (LoadingView) findViewById(R.id.loadingView);

		listView.setAutoLoadMore(true);
		listView.setOnLoadListener(new LoadListener() {
			public void onRefresh() {
				loadFirstPage(true);
			}

			@Override
			public void onLoadMore() {
				// Asks for the next page only when the last reply had morepage 1. Otherwise it
				// just closes the footer.
				if (result != null && 1 == result.getMorepage()) {
					loadNextPage(pageNo + 1);
				} else {
					listView.loadMoreComplete();
				}
			}
		});
		listView.setOnItemClickListener(this);

		titleBar.setLeftImageAndText(R.drawable.btn_back_selector, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		}, getString(R.string.remark));
	}

	@Override
	protected void onRequestSuccess(String url, Bundle bundle) {
		// The loading indicators close on every successful reply, before the URL is checked.
		hideLoading(true);

		if (AppUtils.isAction(ApiPaths.MY_NOTE_INDEX, url)) {
			MyNoteIndexResult result = (MyNoteIndexResult) bundle
					.getSerializable("data");
			if (result != null) {
				showResult(result);
			}
		}
	}

	@Override
	protected void onRequestFailure(String url, Bundle bundle) {
		hideLoading(false);
	}

	/**
	 * A pull refresh always requests. A first load shows the loading view only if a request was
	 * actually sent.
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
	 * Requests unless this is page 1 with an existing adapter that does not need a refresh, and
	 * returns whether a request went out.
	 */
	public boolean requestPage(boolean isRefresh, int pageNo) {
		boolean isFirst = false;
		if (isRefresh || 1 != pageNo || adapter == null
				|| adapter.needsRefresh()) {
			ApiClient.getInstance(getApplicationContext()).loadNotes(callback,
					false, pageNo);
			isFirst = true;
		}
		return isFirst;
	}

	private void showResult(MyNoteIndexResult result) {
		// A null datalist leaves the list, the stored result and the load-more state untouched.
		if (result.getDatalist() == null) {
			return;
		}
		this.result = result;

		if (adapter == null) {
			notes = this.result.getDatalist();
			adapter = new ArtNoteListAdapter(getApplicationContext(), notes, this);
			listView.setAdapter(adapter);
			listView.setSelection(0);
		} else {
			if (isLoadMore) {
				// Adds one per appended page. A replace resets the count to 1.
				pageNo++;
				notes.addAll(this.result.getDatalist());
			} else {
				pageNo = 1;
				notes = this.result.getDatalist();
			}
			adapter.setData(notes);
		}

		if (1 == this.result.getMorepage()) {
			listView.setCanLoadMore(true);
		} else {
			listView.setCanLoadMore(false);
		}

		adapter.setRefreshTime(System.currentTimeMillis());
	}

	private void hideLoading(boolean isSuccess) {
		loadingView.hide();
		listView.refreshComplete();
		listView.loadMoreComplete();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Uses the item id as the index into notes, and skips a null entry.
		ArtListBean artListBean = notes.get((int)id);
		if (null == artListBean) {
			return;
		}
		Intent intent = new Intent(MyNoteActivity.this, ArtDetailNetActivity.class);
		intent.putExtra("artListBean", artListBean);
		this.startActivity(intent);
	}
	
	/**
	 * Request code 30 must match the check in onActivityResult. The lot extra is prefixed, so lot
	 * 12 becomes "Lot:12".
	 */
	public void openNoteEditor(ArtListBean artBean) {
		Intent intent = new Intent(getApplicationContext(), ArtNoteActivity.class);
		intent.putExtra("ArtCode", artBean.getArtCode());
		intent.putExtra("title", artBean.getName());
		intent.putExtra("lot", "Lot:" + artBean.getLot());
		startActivityForResult(intent,
				30);
	}
	

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An art whose notes were all deleted leaves the list.
        if (requestCode == 30 && data != null && data.getBooleanExtra("isClear", false)) {
            // A refresh request is sent even if the adapter's data is still fresh.
            loadFirstPage(true);
        }
    }
}

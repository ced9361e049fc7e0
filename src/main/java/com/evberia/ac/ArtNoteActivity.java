/*
 * Lists the notes for one lot in pages and lets the user read, delete and edit them. The lot code,
 * title and lot number come from intent extras. loadNotes and onLoadMore go through requestNotes.
 * onRequestSuccess sends each response by path: a list response is merged by showNotes, a delete
 * shows a toast and reloads page 1, and an edit shows a toast. showNotes, deleteNote and editNote
 * share noteList and adapter, and isLoadingMore tells showNotes whether to append or replace.
 * Editing opens EditNoteActivity with request code 20, and an add or edit result reloads the list.
 */
package com.evberia.ac;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;

import app.Welbevel.R;

import com.evberia.a.NoteAdapter;
import com.evberia.bean.ArtNoteListBean;
import com.evberia.net.ApiClient;
import com.evberia.net.ApiPaths;
import com.evberia.util.AppUtils;
import com.evberia.result.ArtNoteIndexResult;
import com.evberia.result.BaseResult;
import com.evberia.view.LoadingView;
import com.evberia.view.MyTextView;
import com.evberia.view.Pull2RefreshListView;
import com.evberia.view.TitleBarThemeTwo;
import com.evberia.view.ToastUtil;

import java.util.List;

/**
 * 推文详情页面
 */
public class ArtNoteActivity extends BaseActivity implements
        AdapterView.OnItemClickListener {

    /**
     * Sent with every list request to choose whose notes are returned.
     */
    String artCode;// 拍品请求参数
    private String title;
    private String lot;
    private TitleBarThemeTwo titleBar;// 标题栏
    private Pull2RefreshListView listView;// 自定义 listView
    private LoadingView loadingView;// 加载提示

    /**
     * 推文内容
     */
    private ArtNoteIndexResult indexResult;
    private List<ArtNoteListBean> noteList;
    /**
     * Increases by one for each appended page and is reset to 1 when the list is replaced.
     */
    int page = 1;
    private NoteAdapter adapter;
    /**
     * Set by onLoadMore and cleared by loadNotes. showNotes reads it to choose between appending
     * the next page and replacing the whole list.
     */
    private boolean isLoadingMore;
    private Intent resultIntent;

    ScrollView descScroll;
    MyTextView descText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        artCode = intent.getStringExtra("ArtCode");
        title = intent.getStringExtra("title");
        lot = intent.getStringExtra("lot");
        setContentView(R.layout.ac_art_note);
        resultIntent = new Intent();
        // Result code 30 is set at creation, so every exit returns resultIntent; finish may add
        // "isClear" to it.
        setResult(30, resultIntent);
        initViews();
        loadNotes(false);
    }

    private void initViews() {
        titleBar = (TitleBarThemeTwo) findViewById(R.id.titlebar);
        listView = (Pull2RefreshListView) findViewById(R.id.plv_data_list);
        loadingView = (LoadingView) findViewById(R.id.loadingView);
        descScroll=(ScrollView) findViewById(R.id.svDesc);
        descText=(MyTextView) findViewById(R.id.tvDesc);
        listView.setAutoLoadMore(true);
        listView.setOnItemClickListener(this);
        listView.setOnLoadListener(new NoteLoadListener(this));
        titleBar.setLeftImageAndTexts(R.drawable.btn_back_white_selector,
                                      new BackClickListener(this), title, lot,
                                      R.drawable.icon_button, getString(R.string.add_note),
                                      new AddNoteClickListener(this));
        descText.setOnClickListener(new DescClickListener(this));
    }

    /**
     * 网络数据请求成功
     */
    @Override
    protected void onRequestSuccess(String url, Bundle result) {
        // Loading is stopped before dispatching, so pull-to-refresh, load-more and the loading
        // view all end for every response path, even an unmatched one.
        stopLoading(true);
        if (AppUtils.urlMatches(ApiPaths.NOTE_INDEX, url)) {
            ArtNoteIndexResult noteIndexResult = (ArtNoteIndexResult) result
                    .getSerializable("data");
            if (noteIndexResult != null) {
                showNotes(noteIndexResult);
            }
        } else if (AppUtils.urlMatches(ApiPaths.NOTE_DELETE, url)) {
            BaseResult baseResult = (BaseResult) result
                    .getSerializable("data");
            if (baseResult != null) {
                ToastUtil.show(getApplicationContext(),
                                 baseResult.getDesc());
            }
            // Page 1 is reloaded even when the delete response has no data, so the list matches
            // the server after a delete.
            loadNotes(true);
        } else if (AppUtils.urlMatches(ApiPaths.NOTE_EDIT, url)) {
            BaseResult baseResult = (BaseResult) result
                    .getSerializable("data");
            if (baseResult != null) {
                ToastUtil.show(getApplicationContext(),
                                 baseResult.getDesc());
            }
        }
    }

    /**
     * 网络数据请求失败
     */
    @Override
    protected void onRequestFailure(String url, Bundle result) {
        stopLoading(false);
    }


    /**
     * A refresh always requests page 1. The initial load may skip the request when a fresh adapter
     * exists, and the loading view is shown only when a request was sent. On the first call the
     * adapter is null, so the request is always sent.
     */
    public void loadNotes(boolean isRefresh) {
        isLoadingMore = false;
        if (isRefresh) {
            requestNotes(true, 1);
        } else {
            boolean showLoading = requestNotes(false, 1);
            if (showLoading) {
                loadingView.show();
            } else {
                loadingView.hide();
            }
        }
    }

    public void onLoadMore(int nextPage) {
        isLoadingMore = true;
        requestNotes(false, nextPage);
    }


    /**
     * Returns whether a request was sent. For example, force false, page 1 and a non-expired
     * adapter sends nothing and returns false, while any page other than 1 always sends.
     */
    public boolean requestNotes(boolean force, int nextPage) {
        boolean willRequest = force;
        if (force || 1 != nextPage || adapter == null
                    || adapter.isExpired()) {
            ApiClient.getInstance(getApplicationContext()).requestNoteList(callback, false,
                                                                    nextPage, artCode);
            willRequest = true;
        }
        return willRequest;
    }


    /**
     * A response with a null data list is ignored entirely, so the list, the page counter and the
     * load-more state stay as they were.
     */
    private void showNotes(ArtNoteIndexResult noteIndexResult) {
        if (noteIndexResult.getDatalist() != null) {
            indexResult = noteIndexResult;
            if (adapter == null) {
                noteList = indexResult.getDatalist();
                adapter = new NoteAdapter(
                        getApplicationContext(), noteList, this);
                listView.setAdapter(adapter);
                listView.setSelection(0);
            } else if (isLoadingMore) {
                page++;
                // Appending changes the list object noteList refers to, which is the one handed to
                // the adapter when it was created.
                noteList.addAll(indexResult.getDatalist());
                adapter.setData(noteList);
            } else {
                page = 1;
                noteList = indexResult.getDatalist();
                adapter.setData(noteList);
            }
            // A morepage of 1 enables further loading; any other value stops it at this page.
            if (1 == indexResult.getMorepage()) {// 加载更多
                listView.setCanLoadMore(true);
            } else {
                listView.setCanLoadMore(false);
            }
            adapter.setRefreshTime(System.currentTimeMillis());
        }
    }

    /**
     * Both the refresh and the load-more states are ended on every call, whichever of them was
     * running.
     */
    private void stopLoading(boolean success) {
        loadingView.hide();
        listView.refreshComplete();
        listView.loadMoreComplete();
    }


    /**
     * 删除推文
     */
    public void deleteNote(int position, boolean deleteClicked) {
        // position must index noteList; the returned note's id is what the server deletes.
        String id = noteList.get(position).getId();
        ApiClient.getInstance(getApplicationContext()).deleteNote(callback, false, id);
    }


    /**
     * 修改推文
     */
    public void editNote(int position) {
        String id = noteList.get(position).getId();
        Intent intent = new Intent(getApplicationContext(),
                                   EditNoteActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("content", noteList.get(position).getContent());
        intent.putExtra("price", noteList.get(position).getPrice());
        // Request code 20 is the one onActivityResult checks for.
        startActivityForResult(intent, 20);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        super.onActivityResult(requestCode, resultCode, resultIntent);
        switch (requestCode) {
        case 20:
            // Both the request code and the result code must be 20, and the returned intent must
            // be non-null.
            if (resultCode == 20 && resultIntent != null) {
                boolean reloadData = resultIntent.getBooleanExtra("isAdd",
                                                                   false)
                        || resultIntent.getBooleanExtra("isEdit", false);
                // Both an add and an edit reload page 1 at once.
                if (reloadData) {
                    loadNotes(true);
                }
            }
            break;
        default:
            break;
        }
    }

    public void showNoteText(String content) {
        descText.setTextToDBC(content);
        descScroll.setVisibility(View.VISIBLE);
    }

    @Override
    public void finish() {
        int maxCount = 0;
        // A list that loaded but ended up empty sets "isClear" for the caller. If no list ever
        // arrived, noteList is null and no flag is set.
        if (noteList != null && noteList.size() == maxCount) {
            resultIntent.putExtra("isClear", true);
        }
        super.finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The note is looked up by the row id the list passes in, and its full text is then shown
        // in the description overlay.
        ArtNoteListBean artNoteListBean = noteList.get((int) id);
        if(artNoteListBean!=null){
            String content=artNoteListBean.getContent();
            showNoteText(content);
        }
    }
}

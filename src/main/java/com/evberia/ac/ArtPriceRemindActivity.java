/*
 * Shows a paged list of lots that have price reminders, using the same refresh and load-more flow
 * as the notes screen: loadReminds and onLoadMore call requestReminds, and list responses are
 * merged by showReminds. Tapping a row opens ArtDetailNetActivity with that lot. onRemindSelected
 * deletes a reminder by art code, and the server's message is shown as a toast. The state shared
 * between these paths is remindList, adapter, isLoadingMore and page.
 */
package com.evberia.ac;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import app.Welbevel.R;

import com.evberia.a.PriceRemindAdapter;
import com.evberia.bean.ArtListBean;
import com.evberia.net.ApiClient;
import com.evberia.net.ApiPaths;
import com.evberia.util.AppUtils;
import com.evberia.result.ArtRemindIndexResult;
import com.evberia.result.BaseResult;
import com.evberia.view.LoadingView;
import com.evberia.view.Pull2RefreshListView;
import com.evberia.view.TitleBarThemeOne;
import com.evberia.view.ToastUtil;

import java.util.List;

/**
 * 价格提醒页面
 */
public class ArtPriceRemindActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private Pull2RefreshListView listView;// 自定义 listView
    /**  标题栏 */
    private TitleBarThemeOne titleBar;
    private LoadingView loadingView;// 加载提示
    /**
     * Increases by one for each appended page and returns to 1 when the list is replaced.
     */
    int page = 1;// 默认页码

    private ArtRemindIndexResult remindResult;
    private List<ArtListBean> remindList;
    private PriceRemindAdapter adapter;
    /**
     * True only between onLoadMore and the next loadReminds. showReminds reads it to decide
     * between appending and replacing.
     */
    private boolean isLoadingMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_my_note);
        initViews();
        loadReminds(false);
    }

    private void initViews() {
        titleBar = (TitleBarThemeOne) findViewById(R.id.titlebar);
        listView = (Pull2RefreshListView) findViewById(R.id.plv_data_list);
        loadingView = (LoadingView) findViewById(R.id.loadingView);
        listView.setAutoLoadMore(true);
        listView.setOnLoadListener(new RemindLoadListener(this));
        listView.setOnItemClickListener(this);
        final String title = getResources().getString(R.string.price_remind);
        titleBar.setLeftImageAndText(R.drawable.btn_back_selector,
                                     new BackClickListener(this), title);
    }


    /**
     * 网络请求成功处理-回调方法
     */
    @Override
    protected void onRequestSuccess(String url, Bundle result) {
        // Stopped before dispatch, so every response path ends the loading indicators.
        stopLoading(true);
        if (AppUtils.urlMatches(ApiPaths.REMIND_INDEX, url)) {
            ArtRemindIndexResult remindIndexResult = (ArtRemindIndexResult) result
                    .getSerializable("data");
            showReminds(remindIndexResult);
        } else if (AppUtils.urlMatches(ApiPaths.REMIND_DELETE, url)) {
            BaseResult baseResult = (BaseResult) result
                    .getSerializable("data");
            // A delete only shows the server message; the list is not reloaded, so the row stays
            // until the next refresh.
            ToastUtil.show(getApplicationContext(),
                             baseResult.getDesc());
        }
    }

    /**
     *  网络数据请求失败
     */
    @Override
    protected void onRequestFailure(String url, Bundle result) {
        stopLoading(false);
    }

    /**
     * A refresh always requests page 1. The first load shows the loading view only when a request
     * was actually sent, which is always true while the adapter is still null.
     */
    public void loadReminds(boolean isRefresh){
        isLoadingMore=false;
        if (isRefresh) {
            requestReminds(true, 1);
        } else {
            boolean willRequest = requestReminds(false,
                                                 1);
            if (willRequest) {
                loadingView.show();
            } else {
                loadingView.hide();
            }
        }
    }

    public void onLoadMore(int nextPage) {
        isLoadingMore = true;
        requestReminds(false, nextPage);
    }


    /**
     * Returns whether a request went out. For example, force false, page 1 and a non-expired
     * adapter send nothing and return false, while page 2 always sends.
     */
    public boolean requestReminds(boolean force, int nextPage) {
        boolean willRequest = force;
        if (force || 1 != nextPage || adapter == null
                    || adapter.isExpired()) {
            ApiClient.getInstance(getApplicationContext()).requestRemindList(
                    callback, nextPage);
            willRequest = true;
        }
        return willRequest;
    }

    /**
     * The first response creates the adapter, a load-more response appends to remindList, and any
     * other response replaces it. A null data list leaves everything unchanged.
     */
    private void showReminds(ArtRemindIndexResult remindIndexResult) {
        if (remindIndexResult.getDatalist() != null) {
            remindResult = remindIndexResult;
            if (adapter == null) {
                remindList = remindResult.getDatalist();
                adapter = new PriceRemindAdapter(
                        getApplicationContext(), remindList, this);
                listView.setAdapter(adapter);
                listView.setSelection(0);
            } else if (isLoadingMore) {
                page++;
                remindList.addAll(remindResult.getDatalist());
                adapter.setData(remindList);
            } else {
                page = 1;
                remindList = remindResult.getDatalist();
                adapter.setData(remindList);
            }
            // A morepage of 1 allows another page to be loaded; any other value turns load-more
            // off.
            if (1 == remindResult.getMorepage()) {// 加载更多
                listView.setCanLoadMore(true);
            } else {
                listView.setCanLoadMore(false);
            }
            adapter.setRefreshTime(System.currentTimeMillis());
        }
    }

    /**
     * 停止上下拉加载
     */
    private void stopLoading(boolean success) {
        loadingView.hide();
        listView.refreshComplete();
        listView.loadMoreComplete();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The reminder is looked up by the row id the list passes in. The whole bean goes to the
        // detail screen as its "artListBean" extra.
        ArtListBean artListBean = remindList.get((int)id);
        if(artListBean!=null){
            Intent intent=new Intent(ArtPriceRemindActivity.this,ArtDetailNetActivity.class);
            intent.putExtra("artListBean", artListBean);
            startActivity(intent);
        }
    }

    /**
     * 删除提醒
     */
    public void onRemindSelected(int position, boolean deleteRemindClicked) {
        // position indexes remindList; the lot's art code identifies which reminder the server
        // removes.
        String artCode = remindList.get(position)
                .getArtCode();
        ApiClient.getInstance(getApplicationContext()).deleteRemind(callback, artCode);
    }
}

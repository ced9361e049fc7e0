/*
 * Shows the news list for one special, named by the "specialCode" intent extra. onCreate checks
 * the code and sets up the toolbar title. It wires a back button whose taps are throttled, delayed
 * and then finish the activity on the main thread. It then builds a FastNewsPresenter and starts
 * loading. The presenter later calls showFastNews on the main thread with the result.
 * findCachedView keeps the view lookups of both methods in one map.
 */
package com.evberia.special.fastnews;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.Welbevel.R;

import com.evberia.adapter.FastNewsAdapter;
import com.evberia.model.entity.FastNewsInfo;
import com.evberia.ui.base.BaseActivity;
import com.evberia.utils.AndroidUtils;
import com.evberia.view.MyTextView;
import com.evberia.view.util.SpaceItemDecoration2;
import com.jakewharton.rxbinding.view.RxView;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public final class FastNewsActivity extends BaseActivity implements FastNewsView  {
    private FastNewsPresenter presenter;
    private TextView titleView;
    /**
     * Maps view ids to views; it is created on the first lookup.
     */
    private HashMap viewCache;

    /**
     * Calls findViewById only when the map has no view for the id. A lookup that finds nothing
     * stores null, which the next call treats as a miss and repeats.
     */
    public View findCachedView(int id) {
        if(viewCache == null) {
            viewCache = new HashMap();
        }

        View cacheView = (View)viewCache.get(id);
        if (cacheView == null) {
            cacheView = findViewById(id);
            viewCache.put(id, cacheView);
        }
        return cacheView;
    }

    @Override
    public void showFastNews(FastNewsInfo data){
        // titleView is assigned in onCreate only after the code check, so the guard skips the
        // title when it was never set.
        if(titleView != null) {
            titleView.setText(getString( R.string.news_title));
        }

        RecyclerView rvList = (RecyclerView) findCachedView(R.id.rvList);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        FastNewsAdapter adapter = new FastNewsAdapter( data.getNewsList(), this);
        rvList.setAdapter( adapter);
        // 施加间距修饰
        SpaceItemDecoration2 decoration = new SpaceItemDecoration2( AndroidUtils.dpToPx(this, 1));
        // The spacing is 1 dp, converted to pixels for this screen's density.
        rvList.addItemDecoration( decoration);
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);
        setContentView( R.layout.activity_fast_news);

        // 接受专场编号
        String specialCode = getIntent().getStringExtra( "specialCode");
        // A missing extra gives null, and isEmpty catches that as well as an empty string. The
        // return stops the toolbar and presenter setup after finish().
        if(TextUtils.isEmpty( specialCode)) {
            showMessage( "参数错误");
            finish();
            return;
        }

        // 显示标题栏
        View titleBar = addToolbarView((Toolbar) findCachedView(R.id.toolbar), R.layout.toolbar_detail_title);
        // Kept so showFastNews can fill in the title once data arrives.
        titleView = (MyTextView) titleBar.findViewById(R.id.tvTitle);
        // 设置返回按钮
        RxView.clicks((ImageView) findCachedView(R.id.ivBtnBack))
                .throttleFirst(AndroidUtils.getIntegerRes(app, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .compose(this.<Void>bindUntilEvent(ActivityEvent.DESTROY))
                .delay(AndroidUtils.getIntegerRes(app, R.integer.click_delay), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FinishActivityAction(this));

        // The activity is passed twice: as the BaseActivity used for lifecycle binding and error
        // handling, and as the FastNewsView that receives results.
        presenter = new FastNewsPresenter(this, this, specialCode);
        presenter.loadNews();
    }

}

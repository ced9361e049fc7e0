/*
 * Shows one auction session: a header with the session name and extra-info rows above a list of
 * its arts. onCreate sets up the list, adapter, header and empty view, then requests the session
 * detail with the code from the intent. The reply arrives on the main thread and showDetail fills
 * the header and replaces the art list. Errors go to the presenter, and the subscription ends when
 * the activity is destroyed.
 */
package com.evberia.auction;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.Welbevel.R;

import com.evberia.adapter.ArtItemAdapter3;
import com.evberia.adapter.ExtraInfoBinder;
import com.evberia.model.entity.ArtItemInfo;
import com.evberia.model.entity.SessionDetailInfo;
import com.evberia.net.ApiClient;
import com.evberia.ui.base.BaseActivity;
import com.evberia.view.EmptyView;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Auction session detail, opened by ActivityNavigator.openAuctionDetail with the extra
 * "sessionCode": the session's name and extra info (organ, time ...) over its arts, each of which
 * opens the art detail.
 */
public final class AuctionDetailActivity extends BaseActivity {
    /**
     * This is the adapter's backing list; showDetail empties and refills this same list rather
     * than replacing it.
     */
    private final ArrayList<ArtItemInfo> artItems = new ArrayList<>();
    private ArtItemAdapter3 adapter;
    /**
     * Kept in a field so showDetail can fill the header once the reply arrives.
     */
    private View headerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auction_detail);
        addToolbarWithTitle((Toolbar) findViewById(R.id.toolbar), getString(R.string.auction_detail_title));
        RecyclerView rvList = (RecyclerView) findViewById(R.id.rvList);
        adapter = new ArtItemAdapter3(artItems, this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        // Inflated against rvList without attaching, so the list's layout params apply while the
        // adapter owns where it is placed.
        headerView = getLayoutInflater().inflate(R.layout.layout_header_auction_detail, rvList, false);
        adapter.addHeaderView(headerView);
        adapter.setEmptyView(new EmptyView(this));

        // If the "sessionCode" extra is absent, the request is made with null.
        ApiClient.getService().sessionDetail(getIntent().getStringExtra("sessionCode"))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs on the main thread because the later subscribeOn(mainThread)
                        // decides where doOnSubscribe fires, while the first subscribeOn(io)
                        // decides where the network call runs.
                        showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(this.<SessionDetailInfo>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SessionDetailInfo>() {
                    // Reached only before onDestroy, since bindUntilEvent(DESTROY) unsubscribes
                    // then; observeOn puts it on the main thread, where views may be touched.
                    @Override
                    public void call(SessionDetailInfo info) {
                        hideLoading();
                        showDetail(info);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        getPresenter().handleError(throwable);
                    }
                });
    }

    /**
     * Fills the header's name and extra-info rows, then swaps in the session's arts.
     */
    private void showDetail(SessionDetailInfo info) {
        ((TextView) headerView.findViewById(R.id.tvAuctionName)).setText(info.getName());
        new ExtraInfoBinder(this).bindItems((LinearLayout) headerView.findViewById(R.id.llExtraInfo), info.getExtraInfo());
        artItems.clear();
        // A null data list leaves the list empty, so the adapter's empty view shows under the
        // header.
        if (info.getDataList() != null) {
            artItems.addAll(info.getDataList());
        }
        // Hands the adapter the same list instance it already holds.
        adapter.setNewData(artItems);
    }
}

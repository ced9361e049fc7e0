/*
 * Fills and wires the fast news bar from the given item list, then schedules a second task that
 * aligns the empty view under the header; both helper objects read the activity through this
 * runnable's fields.
 */
package com.evberia.special;

import android.widget.RelativeLayout;

import app.Welbevel.R;

import com.evberia.view.AutoRoundView;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Shows the fast news bar and binds its click handling.
 */
final class RoundViewSetupRunnable implements Runnable {
    final SpecialDetailActivity activity;
    final List items;

    RoundViewSetupRunnable(SpecialDetailActivity activity, List list) {
        this.activity = activity;
        this.items = list;
    }

    @Override
    public final void run() {
        RelativeLayout rlFastNews = (RelativeLayout) activity.findViewCached(R.id.rlFastNews);
        // Visibility 0 is View.VISIBLE.
        rlFastNews.setVisibility(0);
        ((AutoRoundView) activity.findViewCached(R.id.roundView)).setBeans(items);
        // Only the first click in each 1000 ms window is handled, and the subscription ends when
        // the activity is destroyed.
        com.jakewharton.rxbinding.view.RxView.clicks((AutoRoundView) activity.findViewCached(R.id.roundView)).throttleFirst(1000L, TimeUnit.MILLISECONDS).compose((rx.Observable.Transformer) activity.bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe((rx.functions.Action1) new RoundViewClickAction(this));
        ((AutoRoundView) activity.findViewCached(R.id.roundView)).post((Runnable) new RoundViewOffsetRunnable(this));
    }
}

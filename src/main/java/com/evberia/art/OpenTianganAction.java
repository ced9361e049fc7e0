/*
 * Click callback that opens the current item's getTiangan URL in the common web screen, with the
 * app as context. The item list and the URL must both be non-null, or a NullPointerException is
 * thrown.
 */
package com.evberia.art;

import android.content.Context;
import android.support.v4.view.ViewPager;

import app.Welbevel.R;

import com.evberia.app.MyApp;
import com.evberia.model.entity.ArtDetailInfo;
import com.evberia.utils.ActivityNavigator;

import java.util.List;

import rx.functions.Action1;

final class OpenTianganAction<T> implements Action1<Object> {
    final ArtDetailActivity activity;

    OpenTianganAction(ArtDetailActivity activity_) {
        activity = activity_;
    }


    @Override
    public  final void call(Object o) {
        MyApp app = ArtDetailActivity.getAppContext(activity);
        Context ctx = (Context)app;
        List items = ArtDetailActivity.getItems(activity);
        if (items == null) {
            throw new NullPointerException();
        }

        // The item is chosen by the vpContent pager's current index, so list order must match page
        // order, and an index past the end throws.
        String url = ((ArtDetailInfo)items.get(((ViewPager) activity.findCachedView(R.id.vpContent)).getCurrentItem())).getTiangan();
        if (url == null) {
            throw new NullPointerException();
        }

        ActivityNavigator.openCommonWebByUrl(ctx, url);
    }

}

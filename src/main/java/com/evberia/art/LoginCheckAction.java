/*
 * Click callback that opens the login screen when LocalCache reports no login and otherwise
 * activates the pager's current page.
 */
package com.evberia.art;

import android.content.Context;
import android.support.v4.view.ViewPager;

import app.Welbevel.R;

import com.evberia.app.LocalCache;
import com.evberia.utils.ActivityNavigator;

import rx.functions.Action1;

final class LoginCheckAction<T> implements Action1 {
    final ArtDetailActivity activity;

    LoginCheckAction(ArtDetailActivity activity_) {
        activity = activity_;
    }


    public final void handleJoinClick(Void aVoid) {
        if (!LocalCache.isLoggedIn()) {
            ActivityNavigator.openLogin((Context) activity);
        } else {
            // instantiateItem on the vpContent adapter gives the page object at the current index.
            // It must implement ArtDetailPage, or the cast below throws ClassCastException.
            Object page = ((ViewPager) activity.findCachedView(R.id.vpContent)).getAdapter()
                    .instantiateItem((ViewPager) activity.findCachedView(R.id.vpContent), ((ViewPager) activity.findCachedView(R.id.vpContent)).getCurrentItem());
            if (page != null) {
                ((ArtDetailPage) page).activate();
            }
        }

    }

    @Override
    public void call(Object o) {
        handleJoinClick((Void) o);
    }
}

/*
 * Rx callback that deactivates the pager's current page, the counterpart to the activation in
 * LoginCheckAction.
 */
package com.evberia.art;

import android.support.v4.view.ViewPager;

import app.Welbevel.R;

import rx.functions.Action1;

final class PageDeactivateAction<T> implements Action1 {
    final ArtDetailActivity activity;

    PageDeactivateAction(ArtDetailActivity activity_) {
        activity = activity_;
    }


    public final void deactivatePage(Void aVoid) {
        // instantiateItem gives the page object at the vpContent pager's current index. It must
        // implement ArtDetailPage, or the cast below throws ClassCastException.
        Object page = ((ViewPager) activity.findCachedView(R.id.vpContent)).getAdapter()
                .instantiateItem((ViewPager) activity.findCachedView(R.id.vpContent), ((ViewPager) activity.findCachedView(R.id.vpContent)).getCurrentItem());
        if (page != null) {
            ((ArtDetailPage) page).deactivate();
        }

    }

    @Override
    public void call(Object o) {
        deactivatePage((Void) o);
    }
}

/*
 * Advances the scrollBanner pager of the owning MainFindFragment by one page on every tick. The
 * tick value itself is never read, so each emission moves exactly one step.
 */
package com.evberia.find;

import app.Welbevel.R;

import com.evberia.view.LoopViewPager;

final class BannerAutoScrollAction implements rx.functions.Action1 {
    public final void onScrollTick(Long positionCursor) {
        LoopViewPager pager = (LoopViewPager) this.fragment.getView().findViewById(R.id.scrollBanner);
        pager.setCurrentItem(pager.getCurrentItem() + 1);
    }

    public void call(Object o) {
        onScrollTick((Long) o);
    }

    BannerAutoScrollAction(MainFindFragment fragment) {
        this.fragment = fragment;
    }

    final MainFindFragment fragment;

}

/*
 * Click handler bound to one banner item: each click forwards that captured item to the fragment's
 * handleBannerClick, and the Void click value is never read.
 */
package com.evberia.find;

import com.evberia.model.entity.FindBannerItemInfo;

final class BannerClickAction implements rx.functions.Action1 {
    public final void onBannerClick(Void ignored) {
        this.fragment.handleBannerClick(bannerItem);
    }

    public void call(Object o) {
        onBannerClick((Void) o);
    }

    BannerClickAction(MainFindFragment fragment, FindBannerItemInfo bannerItem) {
        this.fragment = fragment;
        this.bannerItem = bannerItem;
    }

    final MainFindFragment fragment;
    final FindBannerItemInfo bannerItem;

}

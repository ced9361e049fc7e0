/*
 * Consumes a token response for a banner: it first hides the fragment's loading view, then opens a
 * common web page built from the banner's token URL and the received token.
 */
package com.evberia.find;

import android.content.Context;

import com.evberia.model.entity.FindBannerItemInfo;
import com.evberia.model.entity.TokenInfo;
import com.evberia.utils.ActivityNavigator;

final class BannerTokenAction implements rx.functions.Action1 {
    final MainFindFragment fragment;
    final FindBannerItemInfo bannerItem;

    public final void onTokenReceived(TokenInfo response) {
        this.fragment.hideLoading();
        // Plain concatenation with no separator: a token URL ending in "token=" and a token "abc"
        // give "...token=abc", so any separator must already end the token URL.
        String url = this.bannerItem.getTokenUrl()+ response.getToken();
        Context context = MainFindFragment.Companion.contextOf(this.fragment);
        ActivityNavigator.openCommonWebByUrl(context,  url);


    }

    public void call(Object o) {//Action.Call()这个方法可以传参数
        onTokenReceived((TokenInfo) o);
    }

    BannerTokenAction( MainFindFragment fragment, FindBannerItemInfo bannerItem) {
        this.fragment = fragment;
        this.bannerItem = bannerItem;
    }
}

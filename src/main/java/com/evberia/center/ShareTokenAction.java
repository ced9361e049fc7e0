/*
 * Success handler for a token request: it hides the loading indicator, appends the received token
 * to the fragment's token URL, and opens the result in the common web page.
 */
package com.evberia.center;

import android.content.Context;

import com.evberia.model.entity.TokenInfo;
import com.evberia.utils.ActivityNavigator;

import rx.functions.Action1;

final class ShareTokenAction<T> implements Action1 {
     ShareTokenAction(CenterFragment fragment) {
        this.fragment = fragment;
    }

    public final void onTokenReceived(TokenInfo response) {
        fragment.hideLoading();
        // Plain concatenation with no separator added: a base of "u/" and a token "abc" give
        // "u/abc".
        String url = fragment.getTokenUrl() + response.getToken();
        // The web page is started from the application context obtained through CenterFragment,
        // not from the host activity.
        Context appContext = CenterFragment.getAppContext(fragment);
        ActivityNavigator.openCommonWebByUrl(appContext, url);
    }

    @Override
    public void call(Object value) {
        this.onTokenReceived((TokenInfo) value);
    }

    final CenterFragment fragment;
}

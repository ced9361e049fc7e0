/*
 * Subscriber for a news row's throttled clicks. It opens a web page for the bound item's link URL,
 * titled with the item's title, using the adapter's application context.
 */
package com.evberia.adapter;

import android.content.Context;

import com.evberia.model.entity.NewsItemInfo;
import com.evberia.utils.ActivityNavigator;

import rx.functions.Action1;

final class NewsClickAction<T> implements Action1 {
    final NewsAdapter adapter;

    final NewsItemInfo info;

    /**
     * The URL and title come from the item bound when the subscription was made, not from the
     * adapter's current data.
     */
    public final void handleClick(Void it) {
        Context context = NewsAdapter.getContext(this.adapter);
        String linkUrl = this.info.getLinkUrl();
        ActivityNavigator.openCommonWebWithContent(context, linkUrl, this.info.getTitle());
    }

    @Override
    public void call(Object value) {
        this.handleClick((Void) value);
    }

    NewsClickAction(@org.jetbrains.annotations.NotNull NewsAdapter adapter,
                          @org.jetbrains.annotations.NotNull NewsItemInfo info) {
        this.adapter = adapter;
        this.info = info;
    }
}

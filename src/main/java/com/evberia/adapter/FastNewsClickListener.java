/*
 * Opens a fast-news item's link in the common web screen, titled with the item's title and using
 * the adapter's application context; a null link throws NullPointerException instead.
 */
package com.evberia.adapter;

import android.content.Context;

import com.evberia.model.entity.FastNewsItemInfo;
import com.evberia.utils.ActivityNavigator;

import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;

final class FastNewsClickListener<T> implements Action1<Void> {
    final FastNewsAdapter adapter;
    final FastNewsItemInfo info;

    FastNewsClickListener(FastNewsAdapter adapter, FastNewsItemInfo fastNewsItemInfo) {
        this.adapter = adapter;
        this.info = fastNewsItemInfo;
    }

    public final void onClick(Void aVoid) {
        Context context = FastNewsAdapter.getContext(this.adapter);
        String link = this.info.getLink();
        if (link == null) {
            Intrinsics.throwNpe();
        }
        ActivityNavigator.openCommonWeb(context, link, null, this.info.getTitle());
    }

    /**
     * Receives the Void click event from the adapter's stream and ignores its value.
     */
    @Override
    public void call(Void aVoid) {
        onClick(aVoid);
    }
}

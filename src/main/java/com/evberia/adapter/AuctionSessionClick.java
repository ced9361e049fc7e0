/*
 * Action1 subscriber for an auction row tap: it opens the quick auction detail for the row's
 * session code, using the adapter's application context. A null session code throws a
 * NullPointerException before any navigation.
 */
package com.evberia.adapter;

import android.content.Context;

import com.evberia.model.entity.AuctionItemInfo;
import com.evberia.utils.ActivityNavigator;

import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;

final class AuctionSessionClick<T> implements Action1 {
    final AuctionItemAdapter adapter;
    final AuctionItemInfo item;

    AuctionSessionClick(AuctionItemAdapter adapter, AuctionItemInfo info) {
        this.adapter = adapter;
        this.item = info;
    }

    public final void onSessionClick(Void v) {
        Context context = AuctionItemAdapter.getAdapterContext(adapter);
        String str = item.getSessionCode();
        if (str == null) {
            Intrinsics.throwNpe();
        }
        ActivityNavigator.openAuctionDetailQuick(context, str);
    }

    /**
     * The Void click event is cast only to fit Action1's raw signature.
     */
    @Override
    public void call(Object event) {
        this.onSessionClick((Void) event);
    }
}

/*
 * Action1 subscriber for the single special card: it opens the quick special detail for the first
 * special in the auction row. A null specials list or a null special code throws a
 * NullPointerException. AuctionItemAdapter attaches it only when the list holds exactly one entry.
 */
package com.evberia.adapter;

import android.content.Context;

import com.evberia.model.entity.AuctionItemInfo;
import com.evberia.model.entity.SpecialItemInfo;
import com.evberia.utils.ActivityNavigator;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;

final class AuctionSpecialClick<T> implements Action1 {
    final AuctionItemAdapter adapter;
    final AuctionItemInfo item;

    AuctionSpecialClick(AuctionItemAdapter adapter, AuctionItemInfo info) {
        this.adapter = adapter;
        this.item = info;
    }

    public final void onSpecialClick(Void v) {
        Context context = AuctionItemAdapter.getAdapterContext(adapter);
        List<SpecialItemInfo> specialsList = item.getSpecialsList();
        if (specialsList == null) {
            Intrinsics.throwNpe();
        }
        // Only index 0 is read, matching the single-card case in which this listener is attached.
        String str = specialsList.get(0).getSpecialCode();
        if (str == null) {
            Intrinsics.throwNpe();
        }
        ActivityNavigator.openSpecialDetailQuick(context, str);
    }

    @Override
    public void call(Object event) {
        this.onSpecialClick((Void) event);
    }
}

/*
 * DragListener for the specials strip of an auction row. It ignores drag progress and, on release,
 * opens the quick auction detail for the row's session code through the adapter's application
 * context.
 */
package com.evberia.adapter;

import android.content.Context;

import com.evberia.model.entity.AuctionItemInfo;
import com.evberia.utils.ActivityNavigator;
import com.evberia.view.DragListener;

import kotlin.jvm.internal.Intrinsics;

public final class DragActionListener implements DragListener {
    final AuctionItemAdapter adapter;
    final AuctionItemInfo item;

    DragActionListener(AuctionItemAdapter adapter, AuctionItemInfo info) {
        this.adapter = adapter;
        this.item = info;
    }

    /**
     * The drag ratio and distances are not used; only the release triggers navigation.
     */
    @Override
    public void onDragMoved(float dragRatio, float dragTotalX, float dragTotalY) {
    }

    @Override
    public void onDragReleased() {
        Context context = AuctionItemAdapter.getAdapterContext(adapter);
        String str = item.getSessionCode();
        // A null session code throws a NullPointerException instead of navigating.
        if (str == null) {
            Intrinsics.throwNpe();
        }

        ActivityNavigator.openAuctionDetailQuick(context, str);
    }
}

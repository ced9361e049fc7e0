/*
 * Action1 subscriber for one special cover: a tap opens the quick special detail for its special
 * code with the adapter's application context. A null code throws a NullPointerException instead.
 */
package com.evberia.adapter;

import android.content.Context;

import com.evberia.model.entity.SpecialItemInfo;
import com.evberia.utils.ActivityNavigator;

import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;

final class SpecialItemClick<T> implements Action1 {
    final SpecialItemAdapter adapter;
    final SpecialItemInfo item;

    SpecialItemClick(SpecialItemAdapter adapter, SpecialItemInfo info) {
        this.adapter = adapter;
        this.item = info;
    }

    public final void onSpecialItemClick(Void v) {
        Context context = SpecialItemAdapter.getAdapterContext(adapter);
        String str = item.getSpecialCode();
        if (str == null) {
            Intrinsics.throwNpe();
        }

        ActivityNavigator.openSpecialDetailQuick(context, str);
    }

    /**
     * The Void click event is cast only to match the raw Action1 interface.
     */
    @Override
    public void call(Object event) {
        this.onSpecialItemClick((Void) event);
    }
}

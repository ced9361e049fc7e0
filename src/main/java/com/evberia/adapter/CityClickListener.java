/*
 * Action1 subscriber for a city row: a tap reports the row's position and city name to the select
 * listener that CityListAdapter holds. The position is the one given at construction. A null name
 * throws a NullPointerException before the listener is called.
 */
package com.evberia.adapter;

import com.evberia.model.entity.CityItemListItemInfo;

import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;

final class CityClickListener<T> implements Action1 {
    final CityListAdapter adapter;
    final int position;
    final CityItemListItemInfo item;

    CityClickListener(CityListAdapter adapter, int position, CityItemListItemInfo item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    public final void onCityClick(Void v) {
        CitySelectListener listener = CityListAdapter.getSelectListener(this.adapter);
        int position = this.position;
        String name = this.item.getName();
        if (name == null) {
            Intrinsics.throwNpe();
        }

        listener.onCitySelected(position, name);
    }

    /**
     * Adapts the raw Action1 call to the typed click handler.
     */
    @Override
    public void call(Object event) {
        this.onCityClick((Void) event);
    }
}

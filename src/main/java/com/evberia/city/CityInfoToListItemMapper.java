/*
 * RxJava mapping function that turns a list of CityItemInfo into list-item infos by handing it to
 * the owning CityListContentFragment's own mapToListItems.
 */
package com.evberia.city;

import com.evberia.model.entity.CityItemInfo;
import com.evberia.model.entity.CityItemListItemInfo;

import java.util.List;

import rx.functions.Func1;

final class CityInfoToListItemMapper<T, R> implements Func1<T, R> {

    final CityListContentFragment fragment;

    CityInfoToListItemMapper(CityListContentFragment fragment) {
        this.fragment = fragment;
    }

    public final List<CityItemListItemInfo> mapToListItems(List<CityItemInfo> it) {
        CityListContentFragment contentFragment = this.fragment;
        return contentFragment.mapToListItems(it);
    }

    @Override
    public Object call(Object it) {

        // The raw Object is cast unchecked to List; an input that is not a list throws
        // ClassCastException here.
        return this.mapToListItems((List) it);
    }
}

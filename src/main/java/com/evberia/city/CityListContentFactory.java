/*
 * Creates a CityListContentFragment and gives it the city list before returning it; the public
 * constructor ignores its marker argument, so callers may pass null.
 */
package com.evberia.city;

import com.evberia.model.entity.CityItemInfo;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CityListContentFactory {

    private CityListContentFactory() {
    }

    public CityListContentFactory(DefaultConstructorMarker marker) {
        this();
    }

    public final CityListContentFragment newInstance(List<CityItemInfo> cityItems) {
        CityListContentFragment fragment = new CityListContentFragment();
        fragment.setCityList(cityItems);

        return fragment;
    }
}

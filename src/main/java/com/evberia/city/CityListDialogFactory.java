/*
 * Builds a CityListDialogFragment already holding a city list, which the dialog needs before its
 * content view is created; the marker constructor argument is ignored.
 */
package com.evberia.city;

import com.evberia.model.entity.CityItemInfo;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CityListDialogFactory {

    private CityListDialogFactory() {
    }

    public CityListDialogFactory(DefaultConstructorMarker marker) {
        this();
    }

    public final CityListDialogFragment createDialog(List<CityItemInfo> cityList) {

        CityListDialogFragment fragment = new CityListDialogFragment();
        fragment.setCityList(cityList);
        return fragment;

    }
}

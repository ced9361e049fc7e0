/*
 * Handles the Boolean result of a permission request for MapActivity: true starts
 * MapActivity.searchAddress with the activity's address, false shows the app-details dialog from
 * DialogFactory.
 */
package com.evberia.detailextra;

import android.app.Activity;

import com.evberia.utils.DialogFactory;

import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;

final class PermissionCallback<T> implements Action1<Boolean> {
    final MapActivity activity;

    PermissionCallback(MapActivity mapActivity) {
        this.activity = mapActivity;
    }

    public final void onPermissionResult(Boolean granted) {
        // A null result is rejected here, so the branch below only sees true or false.
        Intrinsics.checkExpressionValueIsNotNull(granted, "granted");
        if (granted.booleanValue()) {
            MapActivity mapActivity = this.activity;
            String address = MapActivity.getAddress(activity);
            // The search needs an address; a null one throws before searching.
            if (address == null) {
                Intrinsics.throwNpe();
            }
            MapActivity.searchAddress(mapActivity, address);
            return;
        }
        DialogFactory.createAppDetailsDialog((Activity) this.activity).show();
    }

    @Override
    public void call(Boolean granted) {
        onPermissionResult(granted);
    }
}

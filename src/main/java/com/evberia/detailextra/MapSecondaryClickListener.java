/*
 * Click listener for a MapActivity button that reads the activity's address and passes it, with
 * the activity as the BaseActivity, to ActivityNavigator.navigateByBaiduMap.
 */
package com.evberia.detailextra;

import android.view.View;

import com.evberia.ui.base.BaseActivity;
import com.evberia.utils.ActivityNavigator;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import kotlin.jvm.internal.Intrinsics;

final class MapSecondaryClickListener implements View.OnClickListener {
    final MapActivity activity;

    MapSecondaryClickListener(MapActivity mapActivity) {
        this.activity = mapActivity;
    }

    @Override
    @Instrumented
    public final void onClick(View view) {
        // VdsAgent receives the click before any address handling, so a failing click is still
        // reported.
        VdsAgent.onClick(this, view);
        BaseActivity baseActivity = (BaseActivity) this.activity;
        String address = MapActivity.getAddress(activity);
        // Without an address the handler throws a NullPointerException, and no navigation starts.
        if (address == null) {
            Intrinsics.throwNpe();
        }
        ActivityNavigator.navigateByBaiduMap(baseActivity, address);
    }
}

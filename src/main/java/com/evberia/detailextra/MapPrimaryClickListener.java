/*
 * Click listener for a MapActivity button that reads the activity's address and passes it, with
 * the activity as the BaseActivity, to ActivityNavigator.navigateByAmap.
 */
package com.evberia.detailextra;

import android.view.View;

import com.evberia.ui.base.BaseActivity;
import com.evberia.utils.ActivityNavigator;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import kotlin.jvm.internal.Intrinsics;

final class MapPrimaryClickListener implements View.OnClickListener {
    final MapActivity activity;

    MapPrimaryClickListener(MapActivity mapActivity) {
        this.activity = mapActivity;
    }

    @Override
    @Instrumented
    public final void onClick(View view) {
        // The click is passed to VdsAgent first, so it is reported even when the address check
        // below throws.
        VdsAgent.onClick(this, view);
        BaseActivity baseActivity = (BaseActivity) this.activity;
        String address = MapActivity.getAddress(activity);
        // A null address ends the click with a NullPointerException instead of navigating.
        if (address == null) {
            Intrinsics.throwNpe();
        }
        ActivityNavigator.navigateByAmap(baseActivity, address);
    }
}

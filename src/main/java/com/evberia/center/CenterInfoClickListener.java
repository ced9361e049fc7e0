/*
 * Click listener that passes the listener and view to VdsAgent.onClick first, then hands the click
 * to CenterInfoActivity.onInfoClick for the activity it was built with.
 */
package com.evberia.center;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class CenterInfoClickListener implements View.OnClickListener {
    final CenterInfoActivity activity;

    @Override
    @Instrumented
    public final void onClick(View view) {
        VdsAgent.onClick(this, view);
        CenterInfoActivity.onInfoClick(this.activity);
    }

    CenterInfoClickListener(CenterInfoActivity activity) {
        this.activity = activity;
    }
}

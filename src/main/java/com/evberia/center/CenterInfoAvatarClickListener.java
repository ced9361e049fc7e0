/*
 * Click listener that passes the listener and view to VdsAgent.onClick first, then calls
 * CenterInfoActivity.showAvatarOptions for the activity it was built with.
 */
package com.evberia.center;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class CenterInfoAvatarClickListener implements View.OnClickListener {
    final CenterInfoActivity activity;

    @Override
    @Instrumented
    public final void onClick(View view) {
        VdsAgent.onClick(this, view);
        CenterInfoActivity.showAvatarOptions(this.activity);
    }

    CenterInfoAvatarClickListener(CenterInfoActivity activity) {
        this.activity = activity;
    }
}

/*
 * Click listener that finishes the given BaseActivity; addToolbarWithTitle uses it for the back
 * arrow.
 */
package com.evberia.ui.base;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class FinishOnClickListener implements View.OnClickListener {
    final BaseActivity activity;

    FinishOnClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // The GrowingIO agent records the click before the activity finishes.
        VdsAgent.onClick(this, view);
        activity.finish();
    }
}

/*
 * Leaves the intro for MainActivity when skip is tapped, updating the first-launch and
 * intro-version values in LocalCache that SplashActivity.checkAndNavigate reads before choosing
 * the intro.
 */
package com.evberia.splash;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evberia.app.LocalCache;
import com.evberia.ui.activity.MainActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class IntroSkipListener implements View.OnClickListener {
    final IntroActivity activity;

    IntroSkipListener(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public final void onClick(View it) {
        VdsAgent.onClick(this, it);
        Intent intent = new Intent((Context) this.activity, MainActivity.class);
        this.activity.startActivity(intent);
        LocalCache.setNotFirstIn();
        LocalCache.setIntroVersion();
        // Finishing removes the intro from the back stack, so pressing back in MainActivity does
        // not return to it.
        this.activity.finish();
    }
}

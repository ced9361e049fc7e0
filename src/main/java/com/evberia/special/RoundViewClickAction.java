/*
 * Click handler for the fast news bar. It opens the fast news screen for the hosting activity's
 * special code, reaching the activity through the setup runnable that subscribed it.
 */
package com.evberia.special;

import android.content.Context;

import com.evberia.utils.ActivityNavigator;

import kotlin.jvm.internal.Intrinsics;

final class RoundViewClickAction<T> implements rx.functions.Action1 {
    final RoundViewSetupRunnable parent;

    RoundViewClickAction(RoundViewSetupRunnable parent) {
        this.parent = parent;
    }

    public final void openLink(Void v) {
        Context context = (Context)parent.activity;
        String specialCode = parent.activity.getSpecialCode();
        // A null special code throws NullPointerException instead of navigating.
        if (specialCode == null) {
            Intrinsics.throwNpe();
        }

        ActivityNavigator.openFastNews(context, specialCode);
    }

    @Override
    public void call(Object view) {
        openLink((Void) view);
    }
}

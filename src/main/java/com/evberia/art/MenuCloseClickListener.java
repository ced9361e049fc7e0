/*
 * Click handler for the menu overlay, set by MenuToggleListener when the floating action menu
 * opens. Each tap is passed to VdsAgent.onClick and then toggles the menu shut.
 */
package com.evberia.art;

import android.view.View;

import app.Welbevel.R;

import com.github.clans.fab.FloatingActionMenu;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class MenuCloseClickListener implements View.OnClickListener {
    final MenuToggleListener menuToggle;

    MenuCloseClickListener(MenuToggleListener menuToggle_) {
        menuToggle = menuToggle_;
    }


    @Override
    @Instrumented
    public  final void onClick(View view) {
        VdsAgent.onClick(this, view);
        ((FloatingActionMenu) menuToggle.activity.findCachedView(R.id.menu)).toggle(false);
    }

}

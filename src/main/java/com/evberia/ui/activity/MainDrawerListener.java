package com.evberia.ui.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Drawer listener of MainActivity: tab selection stays locked while the drawer is open (see
 * MainTabSelectListener).
 */
class MainDrawerListener extends DrawerLayout.SimpleDrawerListener {
    /**
     * Set only by the drawer callbacks below; MainTabSelectListener reads this flag.
     */
    final MainActivity activity;

    MainDrawerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // Tab taps are ignored from here until onDrawerClosed.
        activity.tabSelectLocked = true;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        activity.tabSelectLocked = false;
    }
}

/*
 * Tab callbacks for the home fragment: a selected position is logged with the current tab, then
 * mapped by getTabKey to a key passed to switchTab. A reselected position is only logged.
 */
package com.evberia.home;

import com.evberia.utils.Logger;

public final class HomeTabListener implements com.flyco.tablayout.a.b_2 {
    final MainHomeFragment fragment;



    @Override
    public void a(int position) {//onTabSelect()
        Logger.logInfo("test", "onTabSelect:" + position + "===:" + MainHomeFragment.getCurrentTab(this.fragment));
        fragment.switchTab(MainHomeFragment.getTabKey(this.fragment, position));
    }

    @Override
    public void b(int position) {//onTabReselect()
        Logger.logInfo("test", "onTabReselect:" + position + "===:" + MainHomeFragment.getCurrentTab(this.fragment));
    }

    HomeTabListener(MainHomeFragment fragment) {
        this.fragment = fragment;
    }
}

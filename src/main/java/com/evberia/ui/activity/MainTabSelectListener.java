/*
 * Reacts to taps on MainActivity's tab bar by switching fragments on select and posting refresh
 * events on reselect.
 */
package com.evberia.ui.activity;

import com.evberia.event.MainRefreshEvent;
import com.evberia.utils.Logger;

class MainTabSelectListener implements com.flyco.tablayout.listener.OnTabSelectListener {
    final MainActivity activity;

    MainTabSelectListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelect(int position) {
        Logger.logInfo("test", "onTabSelect:" + position + "===:" + activity.currentTab);

        // While tabSelectLocked is set, the bar is snapped back to currentTab's index, so the tap
        // changes nothing.
        if (activity.tabSelectLocked) {
            activity.tabLayout.setCurrentTab(activity.tabIndexFromKey(activity.currentTab));
        } else {
            activity.showTab(activity.tabKeyFromIndex(position));
        }
    }

    @Override
    public void onTabReselect(int position) {
        // Reselecting position 0 posts MainRefreshEvent(1) and position 2 posts
        // MainRefreshEvent(3); position 1 only logs.
        if (position == 0) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new MainRefreshEvent(1));
        } else if (position == 2) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new MainRefreshEvent(3));
        }
        Logger.logInfo("test", "onTabReselect:" + position + "===:" + activity.currentTab);
    }
}

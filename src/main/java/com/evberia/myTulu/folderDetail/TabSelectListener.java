/*
 * Switches the activity's visible folder tab when a tab is chosen, turning the tab position into a
 * tag via getTabTag and passing that tag to showTab.
 */
package com.evberia.myTulu.folderDetail;

public final class TabSelectListener implements com.flyco.tablayout.listener.OnTabSelectListener {

    final FolderDetailActivity activity;

    TabSelectListener(FolderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelect(int position) {
        activity.showTab(activity.getTabTag(position));
    }

    /**
     * Choosing the tab that is already selected does nothing, so its content is not rebuilt.
     */
    @Override
    public void onTabReselect(int position) {
    }
}

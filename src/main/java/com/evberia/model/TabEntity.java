package com.evberia.model;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * One tab of a tab layout: its title and the icons shown when it is selected and when it is not.
 */
public class TabEntity implements CustomTabEntity {
    private String title;
    private int selectedIcon;
    private int unselectedIcon;

    /**
     * Icons are drawable resource ids, as the tab layout expects.
     */
    public TabEntity(String title, int selectedIcon, int unselectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unselectedIcon;
    }
}

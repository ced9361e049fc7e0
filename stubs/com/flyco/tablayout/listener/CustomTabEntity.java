package com.flyco.tablayout.listener;

/**
 * Stand-in for FlycoTabLayout 2.x's CustomTabEntity: title and icons of one CommonTabLayout tab.
 */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}

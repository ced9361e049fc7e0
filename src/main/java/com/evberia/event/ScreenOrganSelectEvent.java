/*
 * Same shape as OrganListClickEvent: an organ code and a simple name, stored as given.
 */
package com.evberia.event;

/**
 * 筛选界面机构点击监听
 */
public class ScreenOrganSelectEvent {
    public String organCode;
    public String simpleName;

    public ScreenOrganSelectEvent(String organCode, String simpleName) {
        this.organCode = organCode;
        this.simpleName = simpleName;
    }
}

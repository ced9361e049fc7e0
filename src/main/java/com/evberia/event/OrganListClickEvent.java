/*
 * Pairs an organ code with a simple name, both stored exactly as given.
 */
package com.evberia.event;

/**
 * 搜索机构列表点击监听
 */
public class OrganListClickEvent {
    public String organCode;
    public String simpleName;

    public OrganListClickEvent(String organCode, String simpleName) {
        this.organCode = organCode;
        this.simpleName = simpleName;
    }
}

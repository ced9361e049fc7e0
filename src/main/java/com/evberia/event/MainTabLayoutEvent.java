/*
 * Carries a single int openType, with no range check on the value.
 */
package com.evberia.event;

/**
 * 图录库中类型事件
 */
public class MainTabLayoutEvent {

    public int openType;

    public MainTabLayoutEvent(int openType) {
        this.openType = openType;
    }
}

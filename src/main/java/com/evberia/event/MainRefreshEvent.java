/*
 * Carries one int index; the constructor always replaces the -1 initializer.
 */
package com.evberia.event;

/**
 * 首页刷新
 */
public class MainRefreshEvent {
    public int index = -1;

    public MainRefreshEvent(int index) {
        this.index = index;
    }
}

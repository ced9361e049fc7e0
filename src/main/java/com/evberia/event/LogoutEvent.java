/*
 * Marker event without data; receivers react only to its type.
 */
package com.evberia.event;

/**
 * 退出成功事件
 */
public class LogoutEvent {
    public LogoutEvent() {
    }
}

/*
 * Fieldless event whose only information is its own class.
 */
package com.evberia.event;

/**
 * 用户信息事件
 */
public class UserInfoEvent {

    public UserInfoEvent() {
    }
}

/*
 * Marker event with no fields; its class alone identifies it.
 */
package com.evberia.event;

/**
 * 登陆成功事件
 */
public class LoginEvent {
    public LoginEvent() {
    }
}

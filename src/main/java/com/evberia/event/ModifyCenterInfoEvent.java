/*
 * Marker event with no fields; its class is its whole message.
 */
package com.evberia.event;

/**
 * 修改个人信息成功
 */
public class ModifyCenterInfoEvent {
    public ModifyCenterInfoEvent() {
    }
}

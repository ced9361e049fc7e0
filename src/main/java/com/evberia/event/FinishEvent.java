/*
 * Carries no data; receivers can tell it apart only by its class.
 */
package com.evberia.event;

/**
 * 关闭activity事件
 */
public class FinishEvent {

    public FinishEvent() {
    }
}

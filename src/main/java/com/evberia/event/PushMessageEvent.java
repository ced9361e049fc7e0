/*
 * Wraps a single PushMessage instance, held by reference as given.
 */
package com.evberia.event;

import com.evberia.model.PushMessage;

/**
 * 消息推送监听
 */
public class PushMessageEvent {

    public PushMessage pushMessage;

    public PushMessageEvent(PushMessage pushMessage) {
        this.pushMessage = pushMessage;
    }
}

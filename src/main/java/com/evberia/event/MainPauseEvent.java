/*
 * Carries no data; an instance signals purely through its class.
 */
package com.evberia.event;

/**
 * evberia  MainActivity进入后台
 */
public class MainPauseEvent {

    public MainPauseEvent() {
    }
}

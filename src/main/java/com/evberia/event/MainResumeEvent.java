/*
 * Data-free marker event, identified solely by its type.
 */
package com.evberia.event;

/**
 * MainActivity回到前台
 */
public class MainResumeEvent {

    public MainResumeEvent() {
    }
}

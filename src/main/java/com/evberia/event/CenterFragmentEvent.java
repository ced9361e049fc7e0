package com.evberia.event;

/**
 * 刷新CenterFragment
 */
public class CenterFragmentEvent {
}

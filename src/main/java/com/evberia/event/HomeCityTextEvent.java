/*
 * Carries one city name string to receivers, with no validation.
 */
package com.evberia.event;

/**
 * 首页选中城市监听
 */
public class HomeCityTextEvent {
    public String city;

    public HomeCityTextEvent(String city) {
        this.city = city;
    }
}

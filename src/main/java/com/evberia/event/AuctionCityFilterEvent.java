/*
 * Carries a single city name string, stored as given, possibly null.
 */
package com.evberia.event;

/**
 * 拍卖会搜索条件过滤
 */
public class AuctionCityFilterEvent {

    public String city;

    public AuctionCityFilterEvent(String city) {
        this.city = city;
    }
}

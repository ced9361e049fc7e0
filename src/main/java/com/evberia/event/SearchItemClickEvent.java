/*
 * Carries one keywords string, stored as passed without trimming.
 */
package com.evberia.event;

/**
 * 首页搜索item点击监听
 */
public class SearchItemClickEvent {

    public String keywords;

    public SearchItemClickEvent(String keywords) {
        this.keywords = keywords;
    }
}

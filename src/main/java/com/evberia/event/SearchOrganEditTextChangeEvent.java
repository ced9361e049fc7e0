/*
 * Holds one keywords string, kept exactly as the caller supplied it.
 */
package com.evberia.event;

/**
 * 机构搜素列表监听
 */
public class SearchOrganEditTextChangeEvent {
    public String keywords;

    public SearchOrganEditTextChangeEvent(String keywords) {
        this.keywords = keywords;
    }
}

/*
 * Holds one string-to-string HashMap, kept by reference rather than copied.
 */
package com.evberia.event;

import java.util.HashMap;

/**
 * 作品搜索查询条件接收
 */
public class ArtSearchEvent {

    public HashMap<String, String> artSearchMap;

    public ArtSearchEvent(HashMap<String, String> artSearchMap) {
        this.artSearchMap = artSearchMap;
    }
}

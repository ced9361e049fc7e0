/*
 * Wraps one SearchArtStatusInfo reference given to its constructor, exposed as a public field.
 */
package com.evberia.event;

import com.evberia.model.entity.SearchArtStatusInfo;

/**
 * 作品搜索过滤选择监听
 */
public class ArtFilterEvent {
    public SearchArtStatusInfo artStatusInfo;

    public ArtFilterEvent(SearchArtStatusInfo artStatusInfo) {
        this.artStatusInfo = artStatusInfo;
    }
}

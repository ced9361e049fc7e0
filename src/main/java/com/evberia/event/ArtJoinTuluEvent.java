/*
 * Carries an ArtItemInfo and its list position, plus an optional int array named fromlocation.
 */
package com.evberia.event;

import com.evberia.model.entity.ArtItemInfo;

/**
 * 作品加入图录监听
 */
public class ArtJoinTuluEvent {

    public ArtItemInfo artItemInfo;

    public int listPosition = -1;

    public int[] fromlocation;

    /**
     * This constructor leaves fromlocation null, so receivers must check it before reading.
     */
    public ArtJoinTuluEvent(ArtItemInfo artItemInfo,int listPosition) {
        this.artItemInfo = artItemInfo;
        this.listPosition = listPosition;
    }

    public ArtJoinTuluEvent(int[] fromlocation, ArtItemInfo artItemInfo, int listPosition) {
        this.fromlocation = fromlocation;
        this.artItemInfo = artItemInfo;
        this.listPosition = listPosition;
    }
}

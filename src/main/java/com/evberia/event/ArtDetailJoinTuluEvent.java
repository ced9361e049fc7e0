/*
 * Carries an ArtDetailInfo and its position in a list, both set together by the single
 * constructor.
 */
package com.evberia.event;

import com.evberia.model.entity.ArtDetailInfo;

/**
 * 作品详情页面加入图录事件
 */
public class ArtDetailJoinTuluEvent {

    public ArtDetailInfo artDetailInfo;

    public int listPosition;

    public ArtDetailJoinTuluEvent(ArtDetailInfo artDetailInfo, int listPosition) {
        this.artDetailInfo = artDetailInfo;
        this.listPosition = listPosition;
    }
}

/*
 * Carries one pager position; the constructor always overwrites the -1 initializer.
 */
package com.evberia.event;

/**
 * 作品详情页选定item位置
 */
public class ArtDetailPagerSelectEvent {
    public int position = -1;

    public ArtDetailPagerSelectEvent(int position) {
        this.position = position;
    }
}

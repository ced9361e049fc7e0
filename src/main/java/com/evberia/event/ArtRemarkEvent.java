/*
 * Pairs an art code string with remark text; neither value is checked or trimmed.
 */
package com.evberia.event;

/**
 * 作品备注监听
 */
public class ArtRemarkEvent {
    public String artCode;
    public String remarkContent;

    public ArtRemarkEvent(String artCode, String remarkContent) {
        this.artCode = artCode;
        this.remarkContent = remarkContent;
    }
}

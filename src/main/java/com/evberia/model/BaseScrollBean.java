/*
 * Contract for items that expose a banner code, a picture URL and a title.
 */
package com.evberia.model;

public interface BaseScrollBean {

    String getScrollBannerCode();

    String getScrollBannerPicUrl();

    String getScrollBannerTitle();
}

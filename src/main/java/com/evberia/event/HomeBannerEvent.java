/*
 * Carries a list of HomeBannerItemInfo entries, holding the caller's list itself rather than a
 * copy.
 */
package com.evberia.event;

import com.evberia.model.entity.HomeBannerItemInfo;

import java.util.List;

/**
 * 首页banner图监听
 */
public class HomeBannerEvent {
    public List<HomeBannerItemInfo> bannerList;

    public HomeBannerEvent(List<HomeBannerItemInfo> bannerList) {
        this.bannerList = bannerList;
    }
}

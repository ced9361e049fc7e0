/*
 * View contract FindPresenter drives: banners and agencies on non-load-more loads, and news pages
 * with a has-more flag and load type. showLoading and hideLoading come from PageView.
 */
package com.evberia.find;

import com.evberia.contract.PageView;
import com.evberia.model.entity.AgencyListInfo;
import com.evberia.model.entity.FindBannerItemInfo;
import com.evberia.model.entity.NewsItemInfo;
import com.evberia.utils.LoadState;

import java.util.List;

public interface FindView extends PageView {
    void showBanners(List<FindBannerItemInfo> bannerList);

    void showNews(List<NewsItemInfo> list, boolean hasMore, LoadState loadType);

    void showAgencies(List<AgencyListInfo> agencyList);
}

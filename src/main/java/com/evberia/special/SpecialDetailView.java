/*
 * Screen callbacks the presenter drives: the header detail on a first-page initial load, fast news
 * only when the list is non-empty, and each finished article list with its more-pages flag and
 * load state.
 */
package com.evberia.special;

import com.evberia.contract.RefreshablePageView;
import com.evberia.model.entity.ArtItemInfo;
import com.evberia.model.entity.FastNewsItemInfo;
import com.evberia.model.entity.SpecialDetailInfo;
import com.evberia.utils.LoadState;

import java.util.List;

public interface SpecialDetailView extends RefreshablePageView {
    void showDetail(SpecialDetailInfo response);

    void showFastNews(List<FastNewsItemInfo> fastNews);

    void showArtItems(List<? extends ArtItemInfo> data, boolean hasMore, LoadState loadState);
}

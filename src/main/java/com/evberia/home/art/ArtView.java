/*
 * Declares the callbacks a list page implements to receive auction data: category, year and
 * auction-house options for its filters, pages of items with a has-next flag and a load state, and
 * a ready flag.
 */
package com.evberia.home.art;

import com.evberia.contract.PageView;
import com.evberia.model.entity.ArtClassListInfo;
import com.evberia.model.entity.ArtItemInfo;
import com.evberia.model.entity.ArtYearListInfo;
import com.evberia.model.entity.OrganLetterInfo;
import com.evberia.utils.LoadState;

import java.util.List;

/**
 * 拍卖上拍
 */
public interface ArtView extends PageView {
    void showClassList(final List<ArtClassListInfo> list);
    void showItems(List<? extends ArtItemInfo> list, boolean hasNext, LoadState state);
    void setReady(boolean ready);
    void showYearList(List<ArtYearListInfo> list);
    void showOrganList(List<OrganLetterInfo> organList) ;

}

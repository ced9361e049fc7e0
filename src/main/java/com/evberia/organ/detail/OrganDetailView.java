/*
 * Declares the view contract the presenter calls: the header from a detail response and a page of
 * auction rows tagged with how it was loaded.
 */
package com.evberia.organ.detail;

import com.evberia.contract.RefreshablePageView;
import com.evberia.model.entity.AuctionItemInfo;
import com.evberia.model.entity.OrganDetailInfo;
import com.evberia.utils.LoadState;

import java.util.List;

/**
 * 拍卖机构详情页View
 */
public interface OrganDetailView extends RefreshablePageView {

	void showDetail(OrganDetailInfo detailInfo);

	/**
	 * loadState tells whether to replace or append, and hasMore whether more pages follow.
	 */
	void showList(List<AuctionItemInfo> itemInfos,
	              boolean hasMore, LoadState loadState);
}

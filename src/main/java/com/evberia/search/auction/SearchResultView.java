/*
 * Extends the search contract with a callback that receives a page of auction items, whether more
 * pages remain, the load mode and the keyword.
 */
package com.evberia.search.auction;

import com.evberia.model.entity.AuctionItemInfo;
import com.evberia.search.SearchContract;
import com.evberia.utils.LoadState;

import java.util.List;

public interface SearchResultView extends SearchContract {
    void showResults(List<AuctionItemInfo> results, boolean hasMore, LoadState type, String keyword);

}

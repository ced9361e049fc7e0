/*
 * View contract for organization search. showResults takes an unpaged list of results, while
 * showPagedResults takes one page with its more-pages flag and load state; both also receive the
 * keyword.
 */
package com.evberia.search.organ;

import com.evberia.utils.LoadState;
import com.evberia.model.entity.OrganItemInfo;
import com.evberia.search.SearchContract;

import java.util.List;

public interface OrganResultView extends SearchContract {
    void showResults(List<? extends OrganItemInfo> organItemInfos, String keywords);
    void showPagedResults( List<? extends OrganItemInfo> organItemInfos,  boolean hasMore,  LoadState loadState, String keywords);
}

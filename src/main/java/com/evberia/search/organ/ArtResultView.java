/*
 * View contract that adds to SearchContract one callback, which receives a page of art items, a
 * more-pages flag, the load state and the keyword.
 */
package com.evberia.search.organ;

import com.evberia.utils.LoadState;
import com.evberia.model.entity.ArtItemInfo;
import com.evberia.search.SearchContract;

import java.util.List;

public interface ArtResultView extends SearchContract {
    void showPagedResults(List<? extends ArtItemInfo> artItemInfos,  boolean hasMore,  LoadState loadState,  String keywords);
}

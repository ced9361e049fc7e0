/*
 * Search contract extended with a callback that delivers a page of results, its has-more flag,
 * load state and keyword.
 */
package com.evberia.special.search;

import com.evberia.model.entity.ArtItemInfo;
import com.evberia.search.SearchContract;
import com.evberia.utils.LoadState;

import java.util.List;

public interface SearchResultView extends SearchContract {
    void showResults(List<? extends ArtItemInfo> results, boolean hasMore, LoadState loadState, String keywords);
}

/*
 * Creates SearchAuctionFragment instances; each createFragment call returns a new fragment.
 */
package com.evberia.search.auction;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SearchAuctionFactory {
    private SearchAuctionFactory() {
    }

    /**
     * The marker argument is ignored, so callers pass null.
     */
    public SearchAuctionFactory(DefaultConstructorMarker marker) {
        this();
    }

    public final SearchAuctionFragment createFragment() {
        return new SearchAuctionFragment();
    }
}

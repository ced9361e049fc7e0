/*
 * Factory that returns a new SearchArtFragment. Its marker constructor ignores its argument.
 */
package com.evberia.search.art;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SearchArtFragmentFactory {
    private SearchArtFragmentFactory() {
    }

    public SearchArtFragmentFactory(DefaultConstructorMarker marker) {
        this();
    }

    public final SearchArtFragment create() {
        return new SearchArtFragment();
    }
}

/*
 * Creates new SearchOrganFragment instances, each with its own presenter and loader.
 */
package com.evberia.search.organ;

public final class SearchOrganFragmentFactory {
    public SearchOrganFragmentFactory() {
    }

    public final SearchOrganFragment newInstance() {
        return new SearchOrganFragment();
    }

}

/*
 * Creates new ArtFragment instances for the shared ArtFragment.FACTORY.
 */
package com.evberia.home.art;

public final class ArtFragmentFactory {
    ArtFragmentFactory() {}
    public final ArtFragment newInstance() {
        return new ArtFragment();
    }
}

package com.evberia.search.art;

import com.evberia.model.entity.SearchArtStatusInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Creates ArtFilterDialogFragment instances that already carry their SearchArtStatusInfo.
 */
public final class ArtFilterDialogFragmentFactory {

    private ArtFilterDialogFragmentFactory() {
    }

    public ArtFilterDialogFragmentFactory(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Passing null leaves the dialog without status. Its onActivityCreated then throws a
     * NullPointerException.
     */
    public final ArtFilterDialogFragment create(SearchArtStatusInfo info) {
        ArtFilterDialogFragment dialog = new ArtFilterDialogFragment();
        dialog.setSearchArtStatus(info);
        return dialog;
    }
}

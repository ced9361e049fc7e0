package com.evberia.auction;

import com.evberia.model.entity.ArtDetailInfo;

import java.util.List;

/**
 * View of a paged list of art details: receives the loaded details and shows or hides loading.
 */
public interface ArtDetailListView {
    /**
     * The wildcard accepts lists of any ArtDetailInfo subtype, read-only here.
     */
    void showArtDetails(List<? extends ArtDetailInfo> items);

    void showLoading();

    void hideLoading();
}

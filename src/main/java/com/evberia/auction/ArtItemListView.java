package com.evberia.auction;

import com.evberia.contract.PageView;
import com.evberia.model.entity.ArtItemInfo;

import java.util.List;

/**
 * View contract for a plain list of art items loaded in one request, such as the top-art list.
 */
public interface ArtItemListView extends PageView {
    /**
     * Accepts a list of any ArtItemInfo subtype; implementations can read it but cannot add to it.
     */
    void showArtItems(List<? extends ArtItemInfo> list);

    /**
     * Ends the loading state once the list has arrived.
     */
    void cancelLoading();
}

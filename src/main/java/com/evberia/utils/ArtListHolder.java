/*
 * Holds one shared art list reference behind synchronized accessors, so threads see the latest set
 * or cleared value; getArtList returns that same list object, not a copy, and null after
 * clearArtList.
 */
package com.evberia.utils;

import com.evberia.model.entity.ArtItemInfo;

import java.util.List;

public final class ArtListHolder {

    private List<? extends ArtItemInfo> artList;

    public final synchronized List<ArtItemInfo> getArtList() {
        return (List<ArtItemInfo>) artList;
    }

    public final synchronized void setArtList(List<? extends ArtItemInfo> artList) {
        this.artList = artList;
    }

    public final synchronized void clearArtList() {
        this.artList = null;
    }
}

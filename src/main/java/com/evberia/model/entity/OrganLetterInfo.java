/*
 * Groups a String l with the OrganLetterItemInfo entries stored under it; OrganListInfo and
 * SearchArtStatusInfo both hold lists of these groups.
 */
package com.evberia.model.entity;

import java.io.Serializable;
import java.util.List;

public final class OrganLetterInfo implements Serializable {

    private String l;

    private List<OrganLetterItemInfo> list;

    public final String getL() {
        return l;
    }

    public final void setL(String l) {
        this.l = l;
    }

    public final List<OrganLetterItemInfo> getList() {
        return list;
    }

    public final void setList(List<OrganLetterItemInfo> list) {
        this.list = list;
    }
}

/*
 * Pages organisation search results: dataList holds entries of OrganItemInfo or any subtype and is
 * returned through an unchecked cast, while morePage is an int that stays 0 unless set.
 */
package com.evberia.model.entity;

import com.evberia.model.BaseModelImpl;

import java.io.Serializable;
import java.util.List;

public final class SearchOrganListInfo extends BaseModelImpl implements Serializable {

    private int morePage;

    private List<? extends OrganItemInfo> dataList;

    public final int getMorePage() {
        return morePage;
    }

    public final void setMorePage(int morePage) {
        this.morePage = morePage;
    }

    public final List<OrganItemInfo> getDataList() {
        return (List<OrganItemInfo>) dataList;
    }

    public final void setDataList(List<? extends OrganItemInfo> dataList) {
        this.dataList = dataList;
    }
}

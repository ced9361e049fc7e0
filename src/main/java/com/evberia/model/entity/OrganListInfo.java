/*
 * Wraps a list of OrganLetterInfo groups, so the data nests as a list of groups, each holding
 * OrganLetterItemInfo entries.
 */
package com.evberia.model.entity;

import com.evberia.model.BaseModelImpl;

import java.io.Serializable;
import java.util.List;

public final class OrganListInfo extends BaseModelImpl implements Serializable {

    private List<OrganLetterInfo> dataList;

    public final List<OrganLetterInfo> getDataList() {
        return dataList;
    }

    public final void setDataList(List<OrganLetterInfo> dataList) {
        this.dataList = dataList;
    }
}

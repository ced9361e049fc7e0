/*
 * Contract for a category that exposes its code, name, title and a list of CatListBean
 * sub-entries.
 */
package com.evberia.model;

import com.evberia.model.entity.ArtClassListInfo;

import java.util.List;

public interface ClassType {

    List<ArtClassListInfo.CatListBean> getTypeCatList();

    String getTypeClassCode();

    String getTypeName();

    String getTypeTitle();
}

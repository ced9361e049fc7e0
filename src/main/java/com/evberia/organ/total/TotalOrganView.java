/*
 * Extends PageView with the callback that receives the letter-grouped organ list.
 */
package com.evberia.organ.total;

import com.evberia.contract.PageView;
import com.evberia.model.entity.OrganLetterInfo;

import java.util.List;

public abstract interface TotalOrganView extends PageView {
   void showOrganList(List<OrganLetterInfo> dataList);
}

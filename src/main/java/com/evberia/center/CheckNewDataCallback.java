/*
 * View contract for a new-data check: the implementer receives either the CheckNewDataInfo result
 * or a failure notice, with no error detail.
 */
package com.evberia.center;

import com.evberia.contract.PageView;
import com.evberia.model.entity.CheckNewDataInfo;

public interface CheckNewDataCallback extends PageView {
    void onNewDataChecked(CheckNewDataInfo response);

    void onCheckNewDataFailed();
}

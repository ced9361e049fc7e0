/*
 * Carries one int, hasNewPushMsg, from a new-data check response; it reads 0 until it is set.
 */
package com.evberia.model.entity;

import com.evberia.model.BaseModelImpl;

/**
 * 检查新数据model
 *
 */
public final class CheckNewDataInfo extends BaseModelImpl {
    private int hasNewPushMsg;

    public final int getHasNewPushMsg() {
        return hasNewPushMsg;
    }

    public final void setHasNewPushMsg(int hasNewPushMsg) {
        this.hasNewPushMsg = hasNewPushMsg;
    }
}

/*
 * Holds two string values, a type and a needCode, with no checks on either; both stay null until
 * set. Like the other response models here, it extends BaseModelImpl.
 */
package com.evberia.model.entity;

import com.evberia.model.BaseModelImpl;

import java.io.Serializable;

public final class ScanInfo extends BaseModelImpl implements Serializable {

    private String type;

    private String needCode;

    public final String getType() {
        return type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final String getNeedCode() {
        return needCode;
    }

    public final void setNeedCode(String needCode) {
        this.needCode = needCode;
    }
}

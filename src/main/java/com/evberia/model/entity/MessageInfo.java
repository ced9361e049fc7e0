/*
 * Holds a message response with a boolean restMobile and an int type.
 */
package com.evberia.model.entity;

import com.evberia.model.BaseModelImpl;

public final class MessageInfo extends BaseModelImpl {
    private boolean restMobile;
    /**
     * Starts at -1, so a type that was never set reads -1 rather than 0.
     */
    private int type = -1;

    public final boolean getRestMobile() {
        return this.restMobile;
    }

    public final int getType() {
        return this.type;
    }

    public final void setRestMobile(boolean restMobile) {
        this.restMobile = restMobile;
    }

    public final void setType(int type) {
        this.type = type;
    }
}

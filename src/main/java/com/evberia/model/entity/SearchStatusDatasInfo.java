/*
 * Stores one status option as an int id, a text label and an int default flag; isDefault() returns
 * that int as stored, which is 0 by default.
 */
package com.evberia.model.entity;

import java.io.Serializable;

public final class SearchStatusDatasInfo implements Serializable {

    private int id;
    private String text;
    private int isDefault;

    public final int getId() {
        return id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final String getText() {
        return text;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final int isDefault() {
        return isDefault;
    }

    public final void setDefault(int aDefault) {
        isDefault = aDefault;
    }
}

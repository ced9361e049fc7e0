/*
 * A serializable item that implements TypedTextItem. getType exposes the type, and getText exposes
 * DisplayName. Equality and hashing use both fields, so two items with the same type and display
 * name count as duplicates in sets and in lookups such as contains.
 */
package com.evberia.bean;

import com.evberia.model.TypedTextItem;

import java.io.Serializable;

/**
 * 关注-我的订阅
 */
public class MySubscribeArtBean implements TypedTextItem, Serializable {

    private static final long serialVersionUID = -6269498048613321449L;
    private String type;//类型
    private String DisplayName;

    @Override
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    @Override
    public String getText() {
        return DisplayName;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((DisplayName == null) ? 0 : DisplayName.hashCode());
        result = prime * result + ((type == null) ? 0 : type.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        MySubscribeArtBean other = (MySubscribeArtBean) obj;
        if (DisplayName == null) {
            if (other.DisplayName != null)
                return false;
        } else if (!DisplayName.equals(other.DisplayName))
            return false;
        if (type == null) {
            if (other.type != null)
                return false;
        } else if (!type.equals(other.type))
            return false;
        return true;
    }

    @Override
    public String toString() {
        // Null fields print as "null".
        return "MySubscribeArtBean [type=" + type + ", DisplayName="
                + DisplayName + "]";
    }


}

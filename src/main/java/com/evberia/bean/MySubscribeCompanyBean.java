/*
 * A serializable item that implements TypedTextItem, with a type, a code, a display name and an
 * integer charge flag. getText returns DisplayName. Equality and hashing use Code, DisplayName and
 * type, but not IsCharge. There is no toString override, so printing shows Object's default form.
 */
package com.evberia.bean;

import com.evberia.model.TypedTextItem;

import java.io.Serializable;

/**
 * 关注-我的订阅公司
 */
public class MySubscribeCompanyBean implements TypedTextItem, Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * The fields are protected, so subclasses can reach them directly. The getClass test in equals
     * still keeps subclass instances unequal to base ones.
     */
    protected String type;//类型
    protected String Code;//编码
    protected String DisplayName;//显示名称
    /**
     * Left out of equals and hashCode. Two items that differ only in IsCharge are therefore equal
     * and collapse to one in a set.
     */
    protected int IsCharge;// 是否收费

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


    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    @Override
    public String getText() {
        return DisplayName;
    }

    public int getIsCharge() {
        return IsCharge;
    }

    public void setIsCharge(int isCharge) {
        IsCharge = isCharge;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((Code == null) ? 0 : Code.hashCode());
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
        MySubscribeCompanyBean other = (MySubscribeCompanyBean) obj;
        if (Code == null) {
            if (other.Code != null)
                return false;
        } else if (!Code.equals(other.Code))
            return false;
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


}

/*
 * A serializable holder for an organ code, a name and a logo URL. toString lists all three, and
 * the accessors store and return values as given.
 */
package com.evberia.bean;

import java.io.Serializable;

/**
 * 公司品牌列表
 */
public class CompanyBrandlistBean implements Serializable {
    /**
     * No explicit serialVersionUID, so Java computes one from the class structure.
     */
    private String OrganCode;
    private String Name;

    private String LogoUrl;//logo地址

    public String getOrganCode() {
        return OrganCode;
    }

    public void setOrganCode(String organCode) {
        OrganCode = organCode;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getLogoUrl() {
        return LogoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        LogoUrl = logoUrl;
    }

    @Override
    public String toString() {
        return "CompanyBrandlistBean [OrganCode=" + OrganCode + ", Name="
                + Name + ", LogoUrl=" + LogoUrl + "]";
    }

}

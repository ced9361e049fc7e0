/*
 * A serializable pair of an organ code and a name, with a toString that prints both.
 */
package com.evberia.bean;

import java.io.Serializable;

/**
 * 公司搜索接口bean信息
 */
public class CompanySearchBean implements Serializable {

    /**
     * No explicit serialVersionUID, so Java derives one from the class structure.
     */
    private String OrganCode;
    private String Name;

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

    @Override
    public String toString() {
        return "CompanySearchBean [OrganCode=" + OrganCode + ", Name=" + Name + "]";
    }


}

/*
 * Holds an organ code, a short name and an integer charge flag, with value equality over the code
 * and short name only. The fields are protected, so subclasses can reach them directly.
 */
package com.evberia.bean;

import java.io.Serializable;

public class CompanyLetterBean implements Serializable {

    private static final long serialVersionUID = 1L;

    protected String OrganCode;

    protected String SimpleName;

    /**
     * Left out of both equals and hashCode. Two beans that differ only in IsCharge are therefore
     * equal, and a HashSet keeps just one of them.
     */
    protected int IsCharge;

    public String getOrganCode() {
        return OrganCode;
    }

    public void setOrganCode(String organCode) {
        OrganCode = organCode;
    }


    public String getSimpleName() {
        return SimpleName;
    }

    public void setSimpleName(String simpleName) {
        SimpleName = simpleName;
    }

    public int getIsCharge() {
        return IsCharge;
    }

    public void setIsCharge(int isCharge) {
        IsCharge = isCharge;
    }

    @Override
    public int hashCode() {
        // Folds the two fields as 31*(31*1 + h(OrganCode)) + h(SimpleName), where a null field
        // counts as 0. With both fields null the result is 961.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((OrganCode == null) ? 0 : OrganCode.hashCode());
        result = prime * result + ((SimpleName == null) ? 0 : SimpleName.hashCode());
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
        CompanyLetterBean other = (CompanyLetterBean) obj;
        // Two nulls count as equal, and a null against a non-null counts as different. The same
        // rule applies to SimpleName below.
        if (OrganCode == null) {
            if (other.OrganCode != null)
                return false;
        } else if (!OrganCode.equals(other.OrganCode))
            return false;
        if (SimpleName == null) {
            if (other.SimpleName != null)
                return false;
        } else if (!SimpleName.equals(other.SimpleName))
            return false;
        return true;
    }


}

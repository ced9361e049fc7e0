/*
 * A serializable pair of a class code and a display name. toString prints both, with null shown as
 * "null".
 */
package com.evberia.bean;

import java.io.Serializable;

/**
 * 分类单个实体属性信息
 */
public class CatListBean implements Serializable {
    /**
     * No explicit serialVersionUID, so Java derives one from the class structure, and changing
     * members changes that id.
     */
    private String ClassCode;
    private String Name;

    public String getClassCode() {
        return ClassCode;
    }

    public void setClassCode(String classCode) {
        ClassCode = classCode;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    @Override
    public String toString() {
        return "CatListBean [ClassCode=" + ClassCode + ", Name=" + Name + "]";
    }


}

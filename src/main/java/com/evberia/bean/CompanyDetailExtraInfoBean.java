/*
 * A serializable entry of four strings: a type, a label name, a label text and a label full text.
 * It offers only get/set and a toString that lists all four, with null printed as "null".
 */
package com.evberia.bean;

import java.io.Serializable;

/**
 * 公司详情extraInfo列表内容
 */
public class CompanyDetailExtraInfoBean implements Serializable {

    private static final long serialVersionUID = 8250434223047182965L;

    private String type;//显示样式
    private String labelname;//标题文字
    private String labeltext;//内容文字
    /**
     * Kept apart from labeltext; nothing here derives one from the other. This field is named
     * labelfulltext, while ArtDetailExtraInfoBean names its counterpart fulltext, so binding by
     * field name treats the two classes differently.
     */
    private String labelfulltext;//全文文字

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLabelname() {
        return labelname;
    }

    public void setLabelname(String labelname) {
        this.labelname = labelname;
    }

    public String getLabeltext() {
        return labeltext;
    }

    public void setLabeltext(String labeltext) {
        this.labeltext = labeltext;
    }

    public String getLabelfulltext() {
        return labelfulltext;
    }

    public void setLabelfulltext(String labelfulltext) {
        this.labelfulltext = labelfulltext;
    }

    @Override
    public String toString() {
        return "CompanyDetailExtraInfoBean [type=" + type + ", labelname="
                + labelname + ", labeltext=" + labeltext + ", labelfulltext="
                + labelfulltext + "]";
    }


}

/*
 * Serializable holder for one extra-info entry of a session detail. It keeps a type, a label name,
 * short and full label text, an italic flag stored as a String, a push title, an organ code and a
 * list of further address strings. The accessors read and write the fields directly; the class
 * defines no equals, hashCode or toString, so instances compare by identity.
 */
package com.evberia.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 同专场详情中extrainfo
 * 
 */
public class SessionDetailExtraInfoBean implements Serializable {

	private static final long serialVersionUID = -8192304111129462031L;
	
	private String type;
	private String labelname;
	private String labeltext;
	private String isitalic;
	private String labelfulltext;
	private String pushtitle;
	private String OrganCode;
	/**
	 * The setter stores the given list reference, so later edits to that list are visible through
	 * getOtherAddressArray(); null is kept.
	 */
	private List<String> OtherAddressArray;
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
	public String getIsitalic() {
		return isitalic;
	}
	public void setIsitalic(String isitalic) {
		this.isitalic = isitalic;
	}
	public String getLabelfulltext() {
		return labelfulltext;
	}
	public void setLabelfulltext(String labelfulltext) {
		this.labelfulltext = labelfulltext;
	}
	public String getPushtitle() {
		return pushtitle;
	}
	public void setPushtitle(String pushtitle) {
		this.pushtitle = pushtitle;
	}
	public String getOrganCode() {
		return OrganCode;
	}
	public void setOrganCode(String organCode) {
		OrganCode = organCode;
	}
	public List<String> getOtherAddressArray() {
		return OtherAddressArray;
	}
	public void setOtherAddressArray(List<String> otherAddressArray) {
		OtherAddressArray = otherAddressArray;
	}

}

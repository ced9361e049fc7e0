/*
 * Serializable pair of a class code and a name, with plain accessors and a toString that prints
 * both values.
 */
package com.evberia.bean;

import java.io.Serializable;

public class ReCatlistBean implements Serializable{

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
		return "ReCatlistBean [ClassCode=" + ClassCode + ", Name=" + Name + "]";
	}
	
}

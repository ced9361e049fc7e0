/*
 * Extends CompanyLetterBean with a sort letter string and an int mark, and implements Markable
 * through getMark.
 */
package com.evberia.bean;

import com.evberia.view.OverlayListView.Markable;

public class SortModel extends CompanyLetterBean implements Markable{
	
	
	private static final long serialVersionUID = 2229425027042243667L;	
	// 基于A-Z排序的数据成员
	private String sortLetters;
	private int mark;
	@Override
	public String getOrganCode() {
		return OrganCode;
	}
	@Override
	public void setOrganCode(String organCode) {
		OrganCode = organCode;
	}
	public String getSortLetters() {
		return sortLetters;
	}
	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
	@Override
	public int getMark() {
		return mark;
	}
	public void setMark(int mark) {
		this.mark = mark;
	}
	/**
	 * Starts from super.hashCode() and folds in sortLetters with multiplier 31, counting null as
	 * 0. mark is left out, so changing mark never changes the hash or equality.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		result = prime * result
				+ ((sortLetters == null) ? 0 : sortLetters.hashCode());
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// Superclass equality must hold first; only then are the class and sortLetters compared.
		if (!super.equals(obj))
			return false;
		if (getClass() != obj.getClass())
			return false;
		SortModel other = (SortModel) obj;
		if (sortLetters == null) {
			if (other.sortLetters != null)
				return false;
		} else if (!sortLetters.equals(other.sortLetters))
			return false;
		return true;
	}
	
	
}

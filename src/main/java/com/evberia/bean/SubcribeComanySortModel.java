/*
 * Extends MySubscribeCompanyBean with a sort letter string and an int mark, which getMark exposes
 * for Markable.
 */
package com.evberia.bean;

import com.evberia.view.OverlayListView.Markable;

public class SubcribeComanySortModel extends MySubscribeCompanyBean implements Markable{
	
	
	private static final long serialVersionUID = 2229425027042243667L;	
	// 基于A-Z排序的数据成员
	private String sortLetters;
	private int mark;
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
	 * Only sortLetters decides the hash and equality; mark and every inherited field are ignored.
	 * For example, two models whose sortLetters is "A" are equal and both hash to 31*1 + 65 = 96,
	 * so a HashSet keeps only one of them.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((sortLetters == null) ? 0 : sortLetters.hashCode());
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
		SubcribeComanySortModel other = (SubcribeComanySortModel) obj;
		if (sortLetters == null) {
			if (other.sortLetters != null)
				return false;
		} else if (!sortLetters.equals(other.sortLetters))
			return false;
		return true;
	}
	
	
}

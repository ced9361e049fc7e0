package com.evberia.util;

import com.evberia.bean.SortModel;

import java.util.Comparator;

/**
 * Orders the entries of a letter-indexed list by their letter (the first letter of their pinyin).
 */
public class PinyinComparator implements Comparator<SortModel> {

	@Override
	public int compare(SortModel o1, SortModel o2) {
		// getSortLetters must not be null. String order is by char code, so "#" sorts before "A".
		return o1.getSortLetters().compareTo(o2.getSortLetters());
	}
}

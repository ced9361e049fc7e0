package com.evberia.view;

/**
 * Told by SelectTabView which tab was checked: its id and its tag.
 */
public interface OnTabCheckedListener {
	/**
	 * tag is the checked tab's own tag.
	 */
	void onTabChecked(SelectTabView view, int checkedId, String tag);
}

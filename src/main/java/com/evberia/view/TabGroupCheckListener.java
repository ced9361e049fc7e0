package com.evberia.view;

/**
 * Told by SelectTabView2 which tab was checked: its id and its tag.
 */
public interface TabGroupCheckListener {
	/**
	 * The view is passed so one listener can tell several SelectTabView2 apart.
	 */
	void onTabChecked(SelectTabView2 view, int checkedId, String tag);
}

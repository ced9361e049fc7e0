package com.evberia.view;

import android.widget.RadioButton;

/**
 * Told by SelectTabView2 that a tab changed its state: the tab, its tag and the new state.
 */
public interface TabStatusListener {
	/**
	 * The button itself is passed, so the listener can restyle that tab directly.
	 */
	void onStatusChanged(RadioButton button, String tag, int state);
}

package com.evberia.view;

import android.widget.RadioButton;

/**
 * Told by SelectTabView that a sorting tab changed its order: the tab, its tag and the new state.
 */
public interface OrderChangeListener {
	/**
	 * state is the tab's new order state as SelectTabView keeps it.
	 */
	void onOrderChanged(RadioButton button, String tag, int state);
}

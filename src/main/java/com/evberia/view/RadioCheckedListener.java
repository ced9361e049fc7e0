package com.evberia.view;

import android.widget.RadioButton;

/**
 * Told by XRadioGroup which of its buttons was checked.
 */
public interface RadioCheckedListener {
	/**
	 * button is the one now checked in group.
	 */
	void onCheckedChanged(XRadioGroup group, RadioButton button);
}

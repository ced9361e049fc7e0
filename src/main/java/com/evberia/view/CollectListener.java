package com.evberia.view;

import android.widget.TextView;

/**
 * Told by CommonGroupButtonView which of its buttons was tapped, with the button's tag.
 */
public interface CollectListener {
	/**
	 * tag is the tag of the button that was tapped.
	 */
	void onButtonClick(TextView view, String tag);
}

package com.evberia.listener;

import com.evberia.model.PushMessage;

/**
 * Told by PushReceiver of a push message broadcast to the screen that registered it.
 */
public interface PushCallback {
	/**
	 * getType tells whether getValue is a code or a link.
	 */
	void onPushMessage(PushMessage message);
}

package com.evberia.ac;

import android.os.Message;

import com.evberia.f.MessageHandler;

/**
 * The settings' handler: CACHE_SIZE shows the cache size that CacheSizeRunnable worked out (obj),
 * other messages are push actions.
 */
final class SettingHandler extends MessageHandler {
	/**
	 * Must differ from every what the base handler acts on, or those messages are taken here.
	 */
	static final int CACHE_SIZE = 100;

	SettingHandler(SettingActivity activity) {
		super(activity, null);
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == CACHE_SIZE) {
			((SettingActivity) activity).memoryText.setText((String) msg.obj);
		} else {
			super.handleMessage(msg);
		}
	}
}

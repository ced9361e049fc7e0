package com.evberia.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evberia.net.ApiClient;

/**
 * Hands the replies of a scan-history tab's requests to the tab, on the main thread.
 */
final class ScanListHandler extends Handler {
	private final ScanListFragment fragment;

	ScanListHandler(ScanListFragment fragment) {
		super(Looper.getMainLooper());
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// Replies that arrive after the tab's view is gone are dropped.
		if (fragment.getView() != null) {
			fragment.onReply(msg.what == ApiClient.REQUEST_SUCCESS, msg.getData());
		}
	}
}

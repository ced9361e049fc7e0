package com.evberia.ac;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evberia.net.ApiClient;

/**
 * The callback of BaseActivity: hands each reply of ApiClient to the screen on the main thread,
 * as onRequestSuccess or onRequestFailure with the request's path and the reply's bundle.
 */
public class RequestHandler extends Handler {
	private final BaseActivity activity;

	public RequestHandler(BaseActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == ApiClient.REQUEST_SUCCESS) {
			activity.onRequestSuccess((String) msg.obj, msg.getData());
		} else {
			activity.onRequestFailure((String) msg.obj, msg.getData());
		}
	}
}

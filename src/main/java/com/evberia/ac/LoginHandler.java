package com.evberia.ac;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.Welbevel.R;

import com.evberia.net.ApiClient;
import com.evberia.view.LoadingView;
import com.evberia.view.ToastUtil;

/**
 * The sign-in's handler, on the main thread: once QQ has authorised, signs in with the QQ account
 * (THIRD_LOGIN, answered in onRequestSuccess); a failed or cancelled authorisation hides the
 * loading layer again.
 */
final class LoginHandler extends Handler {
	/**
	 * Message codes for the three outcomes of QQ authorisation.
	 */
	static final int AUTHORIZED = 1, FAILED = 2, CANCELLED = 3;
	private final LoginActivity activity;

	LoginHandler(LoginActivity activity) {
		// Bound to the main looper whatever thread builds it, so the view work below runs on the
		// main thread.
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case AUTHORIZED:
			// thirdLoginUid and thirdLoginType must be set before AUTHORIZED is sent; the loading
			// view stays until the answer.
			ApiClient.getInstance(activity).bindThird(activity.callback, activity.thirdLoginUid,
					activity.thirdLoginType, null, null);
			break;
		case FAILED:
			ToastUtil.show(activity, "QQ授权失败");
			((LoadingView) activity.findViewById(R.id.loadingView)).hide();
			break;
		// A cancel shows no toast; only a failure does.
		case CANCELLED:
			((LoadingView) activity.findViewById(R.id.loadingView)).hide();
			break;
		default:
			break;
		}
	}
}

package com.evberia.ac;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.evberia.bean.UserInfo;

import java.util.HashMap;

/**
 * How the QQ authorisation of the sign-in ended. Authorised: the QQ account (type "2", the older
 * version's QQ) is kept on the screen and its handler signs in with it; failed or cancelled: the
 * handler says so. ShareSDK may call from any thread, so everything goes through the handler.
 */
final class QqAuthListener implements PlatformActionListener {
	private final LoginActivity activity;

	QqAuthListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		// These fields are filled before the message is sent, so the handler reads them complete.
		activity.userInfo = new UserInfo((String) res.get("nickname"));
		activity.thirdLoginType = "2";
		activity.thirdLoginUid = platform.getDb().getUserId();
		activity.thirdLoginInfo = platform.getDb().exportData();
		// This may run on a ShareSDK thread; the handler carries the sign-in over to its own
		// looper.
		activity.handler.sendEmptyMessage(LoginHandler.AUTHORIZED);
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		activity.handler.sendEmptyMessage(LoginHandler.FAILED);
	}

	@Override
	public void onCancel(Platform platform, int action) {
		activity.handler.sendEmptyMessage(LoginHandler.CANCELLED);
	}
}

package com.evberia.f;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evberia.model.PushMessage;
import com.evberia.net.ApiClient;
import com.evberia.utils.StorageDirs;
import com.evberia.utils.VersionFetcher;

import ezy.boost.update.UpdateManager;

/**
 * Runs a push message's action on the main thread. The message's code tells where it came from:
 * 0 for a message the screen was started with, 1 for the user's own action, whose update check
 * then also says when the app is the newest.
 */
public class MessageHandler extends Handler {
	protected final Activity activity;

	public MessageHandler(Activity activity, Handler.Callback callback) {
		// Runs on the main looper whatever thread posts the message; the callback, when given,
		// sees each message first and can stop it by returning true.
		super(Looper.getMainLooper(), callback);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Only messages of type "update" do anything; all others are ignored.
		if (msg.obj instanceof PushMessage && "update".equals(((PushMessage) msg.obj).getType())) {
			// setManual(what == 1): a check the user started also reports when the app is already
			// the newest. Downloads go to the external dir, else the cache.
			UpdateManager.create(activity)
					.setChecker(new VersionFetcher(ApiClient.loadHeaders()))
					.setDownloadPath(StorageDirs.getExternalOrCacheDir(activity, "/example/gallery/cache").toString())
					.setManual(msg.what == 1)
					.check();
		}
	}
}

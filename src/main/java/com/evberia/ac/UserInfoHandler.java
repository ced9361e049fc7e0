package com.evberia.ac;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

import app.Welbevel.R;

import com.evberia.net.ApiClient;
import com.evberia.util.AppUtils;

/**
 * The user-info handler, on the main thread: message 10 carries the path of the avatar picture
 * made ready by handlePhoto, which is shown and uploaded ("/user/reg/avatar").
 */
final class UserInfoHandler extends Handler {
	private final UserInfoActivity activity;

	UserInfoHandler(UserInfoActivity activity) {
		// Bound to the main looper, so the avatar view can be changed from handleMessage.
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 10) {
			// The view gets a scaled copy of the picture, while the upload sends the file at path
			// itself.
			String path = (String) msg.obj;
			((ImageView) activity.findViewById(R.id.userinfo_avatar))
					.setImageBitmap(AppUtils.scaleBitmap(AppUtils.decodeFile(path), 350.0F));
			ApiClient.getInstance(activity).uploadAvatar(activity.callback, path, false);
		}
	}
}

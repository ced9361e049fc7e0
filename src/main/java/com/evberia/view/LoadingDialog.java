package com.evberia.view;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * The older screens' spinner while a request runs.
 */
public final class LoadingDialog {
	private LoadingDialog() {
	}

	public static ProgressDialog show(Activity activity) {
		// Indeterminate and cancelable: Back closes it; no title.
		return ProgressDialog.show(activity, null, "加载中...", true, true);
	}
}

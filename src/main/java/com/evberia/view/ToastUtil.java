/*
 * Shows a short toast from either a string or a string resource; the resource overloads resolve
 * the text through the context, and every entry point ends in the one String overload.
 */
package com.evberia.view;

import android.content.Context;
import android.widget.Toast;

/**
 * The older screens' short toasts.
 */
public final class ToastUtil {
	private ToastUtil() {
	}

	public static void show(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void show(Context context, int resId) {
		show(context, context.getString(resId));
	}

	public static void showRes(Context context, int resId) {
		show(context, resId);
	}

	public static void showText(Context context, String text) {
		show(context, text);
	}
}

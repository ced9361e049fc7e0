package com.growingio.android.sdk.agent;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.Toast;

/**
 * Stand-in for GrowingIO's VdsAgent. The app calls the show and set wrappers instead of the
 * wrapped call, so they perform it; the event hooks (clicks, new intents) only report to
 * analytics, which there is none of, so they do nothing.
 */
public class VdsAgent {

    public static void onClick(Object listener, View view) {
    }

    public static void onClick(Object listener, DialogInterface dialog, int which) {
    }

    public static void onItemClick(Object listener, AdapterView<?> parent, View view, int position, long id) {
    }

    public static void onNewIntent(Object activity, Intent intent) {
    }

    public static void setWebChromeClient(WebView webView, WebChromeClient client) {
        webView.setWebChromeClient(client);
    }

    public static void showAtLocation(PopupWindow popup, View parent, int gravity, int x, int y) {
        popup.showAtLocation(parent, gravity, x, y);
    }

    public static void showDialogFragment(DialogFragment dialog, FragmentManager manager, String tag) {
        dialog.show(manager, tag);
    }

    public static void showToast(Toast toast) {
        toast.show();
    }
}

/*
 * Receives ShareSDK's result callbacks for a share started by ShareDialogFragment and turns each
 * into a Message for the fragment's ShareHandler: 3 for cancel, 1 for completion, and 0 for error
 * with the exception text as obj. Each callback first removes the platform's stored account, then
 * posts the code.
 */
package com.evberia.share;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

public final class ShareActionListener implements PlatformActionListener {

    final ShareDialogFragment fragment;

    @Override
    public void onCancel(Platform platform, int action) {
        platform.removeAccount();
        fragment.onItemRemoved().sendEmptyMessage(3);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        platform.removeAccount();
        fragment.onItemRemoved().sendEmptyMessage(1);
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        platform.removeAccount();
        // The literals 0, 1 and 3 must match msgError, msgComplete and msgCancel in
        // ShareDialogFragment, because ShareHandler compares msg.what against those values;
        // changing one side alone leaves messages unhandled.
        Message msg = new Message();
        msg.what = 0;
        msg.obj = throwable.getMessage();
        fragment.onItemRemoved().sendMessage(msg);
    }

    ShareActionListener(ShareDialogFragment fragment) {
        this.fragment = fragment;
    }
}

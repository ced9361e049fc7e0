/*
 * Receives share result messages and acts on a fragment it holds only weakly; once the fragment is
 * collected, messages are ignored. msg.what is compared against the factory's read values. Error
 * and cancel dismiss the dialog, and completion sets shared. The error branch leaves msg.obj
 * unused.
 */
package com.evberia.share;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public final class ShareHandler extends Handler {
    private WeakReference<ShareDialogFragment> fragmentRef;

    @Override
    public void handleMessage(Message msg) {

        ShareDialogFragment fragment = fragmentRef.get();
        if (fragment != null) {
            if (msg.what == ShareDialogFragment.factory.readMsgError()) {
                if (msg.obj != null) {
                }
                fragment.dismiss();
            } else if (msg.what == ShareDialogFragment.factory.readMsgComplete()) {
                // The check turns repeated completion messages into no-ops.
                if (!ShareDialogFragment.isShared(fragment)) {
                    ShareDialogFragment.setShared(fragment, true);
                }

            } else if (msg.what == ShareDialogFragment.factory.readMsgCancel()) {
                fragment.dismiss();
            }
        }

    }

    /**
     * The no-argument Handler constructor binds to the current thread's Looper, which here is the
     * thread that constructs the fragment.
     */
    public ShareHandler(ShareDialogFragment shareDialog) {
        fragmentRef = new WeakReference<>(shareDialog);
    }
}

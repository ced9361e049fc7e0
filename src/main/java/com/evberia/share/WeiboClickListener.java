/*
 * Reacts to a Weibo click by recording share type 2, starting the SinaWeibo share, and only then
 * starting the dialog's exit animation.
 */
package com.evberia.share;

import rx.functions.Action1;

final class WeiboClickListener<T> implements  Action1<Void> {
    final ShareDialogFragment fragment;

    public final void onClick(Void it) {
        ShareDialogFragment.setShareType(fragment, 2);
        ShareDialogFragment.doShareWeibo(fragment);
        fragment.startExitAnimation();
    }

    @Override
    public void call(Void it) {
        onClick(it);
    }

    WeiboClickListener(ShareDialogFragment fragment) {
        this.fragment = fragment;
    }
}

/*
 * Reacts to a Wechat click by recording share type 4, starting the Wechat share, and only then
 * starting the dialog's exit animation.
 */
package com.evberia.share;

import rx.functions.Action1;

final class WechatClickListener<T> implements  Action1<Void> {
    final ShareDialogFragment fragment;

    public final void onClick(Void it) {
        ShareDialogFragment.setShareType(fragment, 4);
        ShareDialogFragment.doShareWechat(fragment);
        fragment.startExitAnimation();
    }

    @Override
    public void call(Void it) {
        onClick(it);
    }

    WechatClickListener(ShareDialogFragment fragment) {
        this.fragment = fragment;
    }
}

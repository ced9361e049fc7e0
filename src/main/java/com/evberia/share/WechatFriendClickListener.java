/*
 * Reacts to a moments click by recording share type 3, starting the WechatMoments share, and only
 * then starting the dialog's exit animation.
 */
package com.evberia.share;

import rx.functions.Action1;

final class WechatFriendClickListener<T> implements Action1<Void> {
    final  ShareDialogFragment fragment;

    public final void onClick(Void it) {
        ShareDialogFragment.setShareType(fragment, 3);
        ShareDialogFragment.doShareWechatMoments(fragment);
        fragment.startExitAnimation();
    }

    @Override
    public void call(Void it) {
        onClick(it);
    }

    WechatFriendClickListener(ShareDialogFragment fragment) {
        this.fragment = fragment;
    }
}

/*
 * Reacts to a QQ click by recording share type 1, starting the QQ share, and only then starting
 * the dialog's exit animation.
 */
package com.evberia.share;

import rx.functions.Action1;

final class QqClickListener<T> implements Action1<Void> {
    final ShareDialogFragment fragment;

    public final void onClick(Void it) {
        ShareDialogFragment.setShareType(fragment, 1);
        ShareDialogFragment.doShareQq(fragment);
        fragment.startExitAnimation();
    }

    @Override
    public void call(Void it) {
        onClick(it);
    }

    QqClickListener(ShareDialogFragment fragment) {
        this.fragment = fragment;
    }
}

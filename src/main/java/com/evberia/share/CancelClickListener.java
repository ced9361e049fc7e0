/*
 * Handles a throttled click on the cancel view by starting the dialog's exit animation, with call
 * forwarding each emission to onClick.
 */
package com.evberia.share;

import rx.functions.Action1;

final class CancelClickListener<T> implements Action1<Void> {
    final ShareDialogFragment fragment;

    public final void onClick(Void it) {
        fragment.startExitAnimation();
    }

    @Override
    public void call(Void it) {
        onClick(it);
    }

    CancelClickListener(ShareDialogFragment fragment) {
        this.fragment = fragment;
    }
}

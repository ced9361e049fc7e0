/*
 * Cancel-button action: runs the move dialog's exit animation; the Void click value is ignored.
 */
package com.evberia.myTulu;

final class OnCancelClickAction<T> implements rx.functions.Action1 {
    public final void onClick(Void v) {
        this.fragment.startExitAnimation();
    }

    @Override
    public void call(Object o) {
        onClick((Void) o);
    }

    OnCancelClickAction(MainTuluMoveFolderFragment fragment) {
        this.fragment = fragment;
    }

    final MainTuluMoveFolderFragment fragment;


}

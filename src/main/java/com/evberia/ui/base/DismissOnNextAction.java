/*
 * Rx Action1 that starts the fragment's exit animation on every emission. The Object is cast to
 * Void, so any non-null value throws ClassCastException.
 */
package com.evberia.ui.base;

final class DismissOnNextAction<T> implements rx.functions.Action1 {
    final BaseAnimDialogFragment fragment;

    DismissOnNextAction(BaseAnimDialogFragment fragment) {
        this.fragment = fragment;
    }

    public final void onDismissAction(Void it) {
        this.fragment.startExitAnimation();
    }

    @Override
    public void call(Object o) {
        onDismissAction((Void) o);
    }
}

/*
 * Rx click callback that ignores the click value and asks its CityListDialogFragment to start the
 * exit animation; the dialog uses it for its cancel control.
 */
package com.evberia.city;

import rx.functions.Action1;

final class CityListDismissAction<T> implements Action1 {

    final CityListDialogFragment fragment;

    CityListDismissAction(CityListDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object event) {

        this.onCloseRequested((Void) event);
    }

    public final void onCloseRequested(Void it) {
        this.fragment.startExitAnimation();
    }
}

/*
 * Action0 that puts the CenterFragment into its loading state whenever it is invoked.
 */
package com.evberia.center;

final class CenterLoadingAction implements rx.functions.Action0 {
    final CenterFragment fragment;

    CenterLoadingAction(CenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call() {
        this.fragment.showLoading();
    }
}

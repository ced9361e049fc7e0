/*
 * Typed Throwable callback that passes each error to handleError on the helper
 * MainFindFragment.Companion resolves for the fragment.
 */
package com.evberia.find;

final class FindErrorDisplayAction implements rx.functions.Action1<Throwable> {
    final MainFindFragment fragment;



    public void call(Throwable o) {
        showError(o);
    }

    public final void showError(Throwable throwable) {
        MainFindFragment.Companion.helperOf(this.fragment).handleError(throwable);
    }

    FindErrorDisplayAction(MainFindFragment fragment) {
        this.fragment = fragment;
    }
}

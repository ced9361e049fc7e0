/*
 * On any event, restarts the news list from its initial load through the presenter returned by the
 * fragment's getPresenter7.
 */
package com.evberia.find;

final class FindRetryAction implements rx.functions.Action1<Object> {
    public final void call(Object o) {
        fragment.getPresenter7().resetNews();
    }

    FindRetryAction(MainFindFragment fragment) {
        this.fragment = fragment;
    }

    final MainFindFragment fragment;
}

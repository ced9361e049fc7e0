package com.evberia.find;

/**
 * Retry restarts the news loader from the initial load.
 */
final class FindRetryAction<T> implements rx.functions.Action1<Object> {
    public final void call(Object o) {
        fragment.getFindPresenter().resetNews();
    }

    FindRetryAction(MainFindFragment fragment) {
        this.fragment = fragment;
    }

    final MainFindFragment fragment;
}

package com.evberia.find;

/**
 * Routes request errors to the fragment's error handling rather than the presenter.
 */
final class FindErrorDisplayAction<T> implements rx.functions.Action1 {
    final MainFindFragment fragment;



    public void call(Object o) {
        showError((Throwable) o);
    }

    public final void showError(Throwable throwable) {
        MainFindFragment.helperOf(this.fragment).handleError(throwable);
    }

    FindErrorDisplayAction(MainFindFragment fragment) {
        this.fragment = fragment;
    }
}

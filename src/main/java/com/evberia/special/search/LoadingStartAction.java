/*
 * Runs when a page request subscribes. It shows the result view's loading indicator only for the
 * initial load; pull-to-refresh and load-more requests show nothing here.
 */
package com.evberia.special.search;

import com.evberia.utils.LoadState;

import rx.functions.Action0;

class LoadingStartAction implements Action0 {
    final SpecialSearchPresenter presenter;
    final LoadState loadState;

    LoadingStartAction(SpecialSearchPresenter presenter, LoadState loadState) {
        this.presenter = presenter;
        this.loadState = loadState;
    }

    @Override
    public final void call() {
        if(loadState == LoadState.INIT) {
            presenter.getResultView().showLoading();
        }
    }
}

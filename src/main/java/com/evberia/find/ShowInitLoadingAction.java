/*
 * Subscribe-time hook for discovery requests that shows the full-page loading view only when the
 * load type is INIT. Refresh and load-more show nothing here.
 */
package com.evberia.find;

import com.evberia.utils.LoadState;

final class ShowInitLoadingAction implements rx.functions.Action0 {
    final FindPresenter presenter;
    final LoadState loadType;

    ShowInitLoadingAction(FindPresenter presenter, LoadState loadType) {
        this.presenter = presenter;
        this.loadType =loadType;
    }

    public final void call() {
        if (this.loadType == LoadState.INIT) {
            FindView view = presenter.getView();
            view.showLoading();
        }
    }
}

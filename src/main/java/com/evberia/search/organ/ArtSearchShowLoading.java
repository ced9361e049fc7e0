/*
 * Side effect run when an art search request is subscribed. For an INIT load only, it switches the
 * result view to its loading display; pull-refresh and load-more requests skip it.
 */
package com.evberia.search.organ;

import com.evberia.utils.LoadState;

import rx.functions.Action0;

final class ArtSearchShowLoading implements Action0 {

    @Override
    public final void call() {
        if (this.status == LoadState.INIT) {
            ArtResultView resultView  = this.presenter.getResultView();
            resultView.showLoading();
        }

    }


    ArtSearchShowLoading( ArtSearchLoader presenter,  LoadState status) {
        this.presenter = presenter;
        this.status = status;
    }

    final ArtSearchLoader presenter;

    final LoadState status;
}

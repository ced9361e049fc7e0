/*
 * Runs when a paged organization request is subscribed. Only for an INIT load does it switch the
 * result view to its loading display; pull-refresh and load-more requests show nothing extra here.
 */
package com.evberia.search.organ;

import com.evberia.utils.LoadState;

import rx.functions.Action0;

    final  class OrganSearchShowLoading implements Action0 {
        @Override
        public final void call() {
            if (status == LoadState.INIT) {
                OrganResultView resultView  = this.presenter.getResultView();
                resultView.showLoading();
            }

        }


        OrganSearchShowLoading(OrganSearchLoader presenter,LoadState status) {
            this.presenter = presenter;
            this.status = status;
        }

        final OrganSearchLoader presenter;
        final LoadState status;
    }

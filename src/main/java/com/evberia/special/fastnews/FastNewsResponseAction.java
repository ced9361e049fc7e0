/*
 * Success handler for loadNews. It hides the loading indicator first and then hands the
 * FastNewsInfo to the view to render the list.
 */
package com.evberia.special.fastnews;

import com.evberia.model.entity.FastNewsInfo;

import rx.functions.Action1;

class FastNewsResponseAction implements Action1<FastNewsInfo> {
    final FastNewsPresenter presenter;

    FastNewsResponseAction(FastNewsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(FastNewsInfo response) {
        presenter.getDetailView().hideLoading();
        presenter.getDetailView().showFastNews(response);
    }
}

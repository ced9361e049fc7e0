/*
 * Handles a successful page response. For the initial load it first hides the loading indicator,
 * then passes the data list, a has-more flag and the load state to the pager.
 */
package com.evberia.special.search;

import com.evberia.model.entity.SpecialDetailInfo;
import com.evberia.utils.LoadState;

import rx.functions.Action1;

class PageResultAction implements Action1<SpecialDetailInfo> {
    final SpecialSearchPresenter presenter;
    final LoadState loadState;

    PageResultAction(SpecialSearchPresenter presenter, LoadState loadState) {
        this.presenter = presenter;
        this.loadState = loadState;
    }

    @Override
    public final void call(SpecialDetailInfo response) {
        if(loadState == LoadState.INIT) {
            presenter.getResultView().hideLoading();
        }

        // morepage equal to 1 means more pages exist; any other value ends paging.
        presenter.getPager().completeLoadWithTag(
                response.getDataList(),
                response.getMorepage() == 1,
                loadState);
    }
}

/*
 * Success callback for one paged organization request, keeping the load state that started it. For
 * INIT loads it ends the loading display that OrganSearchShowLoading showed. It then passes the
 * page to the PagedLoader, with its more-pages flag and the state as tag, and has the search
 * presenter reload history.
 */
package com.evberia.search.organ;

import com.evberia.utils.LoadState;
import com.evberia.utils.PagedLoader;
import com.evberia.model.entity.SearchOrganListInfo;
import com.evberia.search.SearchPresenter;

import java.util.List;

import rx.functions.Action1;

    final  class OrganSearchSuccessHandler<T> implements Action1 {

        public final void onOrganListLoaded(SearchOrganListInfo response) {
            OrganResultView resultView  = presenter.getResultView();
            if (resultView != null) {
                resultView.setLoading(true);
            }

            if (status == LoadState.INIT) {
                resultView = presenter.getResultView();
                resultView.hideLoading();
            }

            PagedLoader listLoader  = presenter.getListLoader();
            // Only morePage == 1 counts as more pages; 0 or any other value marks this as the last
            // page.
            listLoader.completeLoadWithTag((List)response.getDataList(), (response.getMorePage() == 1), status);
            SearchPresenter searchPresenter  = presenter.getSearchPresenter();
            searchPresenter.loadHistory();
        }

        @Override
        public void call(Object o) {
            onOrganListLoaded((SearchOrganListInfo)o );
        }

        final OrganSearchLoader presenter;
        final LoadState status;

        OrganSearchSuccessHandler(OrganSearchLoader presenter,  LoadState status) {
            this.presenter = presenter;
            this.status = status;
        }

    }

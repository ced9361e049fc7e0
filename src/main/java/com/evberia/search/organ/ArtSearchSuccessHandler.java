/*
 * Success callback for one art search request, holding the load state that started it. For INIT
 * loads it hides the loading display shown on subscribe. It then hands the page and its more-pages
 * flag to the PagedLoader, tagged with that state, and asks the search presenter to reload
 * history.
 */
package com.evberia.search.organ;

import com.evberia.utils.LoadState;
import com.evberia.utils.PagedLoader;
import com.evberia.model.entity.HomeArtInfo;
import com.evberia.search.SearchPresenter;

import java.util.List;

import rx.functions.Action1;

    final  class ArtSearchSuccessHandler<T> implements Action1 {
        public final void onArtLoaded( HomeArtInfo response) {
            ArtResultView resultView  = presenter.getResultView();
            if (resultView != null) {
                resultView.setLoading(true);
            }

            if (status == LoadState.INIT) {
                resultView = presenter.getResultView();
                resultView.hideLoading();
            }

            PagedLoader listLoader  = presenter.getListLoader();
            // Only a morePage of 1 counts as more pages; 0 or any other value ends paging.
            listLoader.completeLoadWithTag((List)response.getDataList(), (response.getMorePage() == 1), status);
            SearchPresenter searchPresenter  = presenter.getSearchPresenter();
            searchPresenter.loadHistory();
        }

        @Override
        public void call(Object o) {
            onArtLoaded((HomeArtInfo) o );
        }


        ArtSearchSuccessHandler( ArtSearchLoader presenter,  LoadState status) {
            this.presenter = presenter;
            this.status = status;
        }

        final ArtSearchLoader presenter;

        final LoadState status;
    }

/*
 * RxJava error callback for an art search request. It clears the view's loading state when a view
 * exists and closes the paged load with no data and no further pages. It then passes the throwable
 * to the fragment presenter's error handling.
 */
package com.evberia.search.organ;

import com.evberia.utils.PagedLoader;
import com.evberia.ui.base.BaseFragment;

import java.util.List;

import rx.functions.Action1;

    final  class ArtSearchErrorHandler<T> implements Action1 {
        public final void onArtError( Throwable throwable) {
            ArtResultView resultView  = presenter.getResultView();
            if (resultView != null) {
                resultView.setLoading(false);
            }

            PagedLoader listLoader  = presenter.getListLoader();
            listLoader.completeLoad((List)null, false);
            BaseFragment fragment  = presenter.getBaseFragment();
            fragment.getPresenter().handleError(throwable);
        }

        @Override
        public void call(Object o) {
            // This handler sits in the error slot of subscribe, which only delivers Throwables, so
            // the cast holds.
            onArtError( (Throwable) o );
        }


        ArtSearchErrorHandler( ArtSearchLoader presenter) {
            this.presenter = presenter;
        }

        final ArtSearchLoader presenter;
    }

/*
 * RxJava error callback for a paged organization request. It clears the view's loading state when
 * a view exists and closes the paged load with no data and no further pages. It then hands the
 * throwable to the fragment presenter's error handling.
 */
package com.evberia.search.organ;

import com.evberia.utils.PagedLoader;
import com.evberia.ui.base.BaseFragment;

import java.util.List;

import rx.functions.Action1;

    final  class OrganSearchErrorHandler<T> implements Action1 {
        public final void onOrganListError( Throwable throwable) {
            OrganResultView resultView  = presenter.getResultView();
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
            // The error slot of subscribe only delivers Throwables, so this cast holds.
            onOrganListError( (Throwable) o );
        }


        OrganSearchErrorHandler(OrganSearchLoader presenter) {
            this.presenter = presenter;
        }

        final OrganSearchLoader presenter;
    }

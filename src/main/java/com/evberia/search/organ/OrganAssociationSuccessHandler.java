/*
 * Success callback for a keyword association request. It shows the returned organization list
 * through the result view, paired with the keyword captured when the request was made rather than
 * the loader's current keyword.
 */
package com.evberia.search.organ;

import com.evberia.model.entity.SearchOrganListInfo;

import rx.functions.Action1;

    final class OrganAssociationSuccessHandler<T> implements Action1 {
        public final void onAssociationLoaded( SearchOrganListInfo response) {
            OrganResultView resultView  = presenter.getResultView();
            resultView.showResults(response.getDataList(), keyword);
        }

        @Override
        public void call(Object o) {
            onAssociationLoaded((SearchOrganListInfo) o);
        }


        OrganAssociationSuccessHandler(OrganSearchLoader presenter,  String keyword) {
            this.presenter = presenter;
            this.keyword = keyword;
        }

        final OrganSearchLoader presenter;
        final String keyword;
    }

/*
 * Rx success callback that hides the loading indicator and then shows the single
 * ArtDetailOnlyNetInfo response in the presenter's detail view.
 */
package com.evberia.art;

import com.evberia.model.entity.ArtDetailOnlyNetInfo;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

final class OnlyNetInfoAction<T> implements Action1 {
    final ArtDetailPresenter owner;

    OnlyNetInfoAction(ArtDetailPresenter owner_) {
        owner = owner_;
    }

    public final void handleResponse(ArtDetailOnlyNetInfo response) {
        owner.getDetailView().hideLoading();

        // The one response is wrapped in a one-item list because showArtDetails takes a list.
        List list = new ArrayList();
        list.add(response);
        owner.getDetailView().showArtDetails(list);
    }


    @Override
    public void call(Object o) {
        handleResponse((ArtDetailOnlyNetInfo) o);
    }
}

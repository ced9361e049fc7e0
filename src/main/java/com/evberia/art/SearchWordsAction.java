/*
 * Click callback that opens search with the constant 1 and the fragment item's search words. If
 * the fragment has no item, null is passed as the words.
 */
package com.evberia.art;

import android.content.Context;

import com.evberia.model.entity.ArtDetailInfo;
import com.evberia.utils.ActivityNavigator;

import rx.functions.Action1;

final class SearchWordsAction<T> implements Action1<Object> {
    final ArtDetailFragment fragment;

    SearchWordsAction(ArtDetailFragment fragment_) {
        fragment = fragment_;
    }

    @Override
    public  final void call(Object o) {
        Context ctx  = (Context)fragment.getContext();
        ArtDetailInfo info = ArtDetailFragment.getArtDetail(fragment);
        ActivityNavigator.openSearch(ctx, 1, info != null ? info.getSearchWords() : null);
    }

}

/*
 * Receives the default search info, hides the loading state, then fills the view with hot keyword
 * groups and history keywords. When the presenter's search type is 2, it also posts an
 * ArtFilterEvent with the response's art status on the default EventBus. The presenter's view is
 * fetched again before each step. A null view or a null keyword list throws a NullPointerException
 * before later steps run.
 */
package com.evberia.search;

import com.evberia.event.ArtFilterEvent;
import com.evberia.model.entity.SearchDefaultInfo;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

final class DefaultInfoSubscriber<T> implements Action1 {
    final SearchPresenter presenter;

    DefaultInfoSubscriber(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    public final void handleDefaultInfo(SearchDefaultInfo response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        SearchView view = this.presenter.getView();
        if (view == null) {
            Intrinsics.throwNpe();
        }
        view.hideLoading();
        view = this.presenter.getView();
        if (view == null) {
            Intrinsics.throwNpe();
        }
        List<List<String>> hotKeywordsList = response.getHotKeywordsList();
        if (hotKeywordsList == null) {
            Intrinsics.throwNpe();
        }
        view.showHotKeywords(hotKeywordsList);
        view = this.presenter.getView();
        if (view == null) {
            Intrinsics.throwNpe();
        }
        List<String> historyKeywordsList = response.getHistoryKeywordsList();
        if (historyKeywordsList == null) {
            Intrinsics.throwNpe();
        }
        view.showHistoryKeywords(historyKeywordsList);
        // The event is posted after both keyword lists are shown, and only for search type 2.
        // Other types never post it.
        if (this.presenter.getSearchType() == 2) {
            EventBus.getDefault().post(new ArtFilterEvent(response.getArtStatus()));
        }
    }

    /**
     * The Rx callback hands over an untyped value, which is cast here to SearchDefaultInfo. Any
     * other type fails with ClassCastException.
     */
    @Override
    public void call(Object obj) {
        handleDefaultInfo((SearchDefaultInfo) obj);
    }
}

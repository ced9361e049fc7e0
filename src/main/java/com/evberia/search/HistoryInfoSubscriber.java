/*
 * Receives a SearchHistoryInfo response and shows its data list as the history keywords in the
 * presenter's view. Unlike the default-info path, it does not hide loading and posts no event. A
 * null view or a null data list throws a NullPointerException.
 */
package com.evberia.search;

import com.evberia.model.entity.SearchHistoryInfo;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;

final class HistoryInfoSubscriber<T> implements Action1 {
    final SearchPresenter presenter;

    HistoryInfoSubscriber(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    public final void handleHistoryInfo(SearchHistoryInfo response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        SearchView view = this.presenter.getView();
        if (view == null) {
            Intrinsics.throwNpe();
        }
        List<String> dataList = response.getDataList();
        if (dataList == null) {
            Intrinsics.throwNpe();
        }
        view.showHistoryKeywords(dataList);
    }

    @Override
    public void call(Object obj) {
        handleHistoryInfo((SearchHistoryInfo) obj);
    }
}

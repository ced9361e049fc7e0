/*
 * Success callback for a discovery request: for the initial load it hides the loading view, then
 * hands the response and its load type to the presenter's handleDetail.
 */
package com.evberia.find;

import com.evberia.model.entity.FindDetailInfo;
import com.evberia.utils.LoadState;

/**
 * Description: 加载初始发现详情请求->
 * 发现详情预处理->
 * 处理响应结果（数据）
 */
final class FindDetailSuccessAction<T> implements rx.functions.Action1 {
    final FindPresenter presenter;
    final LoadState loadType;

    FindDetailSuccessAction(FindPresenter presenter, LoadState loadType) {
        this.presenter =presenter;
        this.loadType = loadType;
    }

    @Override
    public void call(Object o) {
        handleResponse((FindDetailInfo) o);
    }

    public final void handleResponse(FindDetailInfo response) {//数据响应
        // ShowInitLoadingAction shows the loading view only for INIT, so only INIT has one to hide
        // here.
        if (this.loadType == LoadState.INIT) {
            FindView view = presenter.getView();
            view.hideLoading();
        }

        presenter.handleDetail(response, this.loadType);
    }
}

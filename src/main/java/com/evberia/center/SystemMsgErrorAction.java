/*
 * Error callback of a system-message page request.
 */
package com.evberia.center;

import com.evberia.model.entity.SystemMsgInfo.SystemMsgItemInfo;
import com.evberia.utils.PagedLoader;

import java.util.List;

import rx.functions.Action1;

//加载失败
final class SystemMsgErrorAction<T> implements Action1<Throwable> {

    final SystemMsgPresenter presenter;

    SystemMsgErrorAction(SystemMsgPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Throwable throwable) {
        PagedLoader<List<SystemMsgItemInfo>> pager = presenter.getPager();
        // Completing the pager with null data and more-page true ends the pending load, so the
        // pager is not left waiting; the error then goes to the activity's presenter.
        pager.completeLoad(null, true);
        presenter.getBaseActivity().getPresenter().handleError(throwable);
    }

}

/*
 * Error callback for discovery requests: it completes the pending news load with a null list and
 * the more flag set, forwards the error to the fragment presenter's handleError, then logs it
 * under the "test" tag.
 */
package com.evberia.find;

import com.evberia.utils.Logger;

final class FindErrorAction<T> implements rx.functions.Action1 {
    final FindPresenter presenter;

    FindErrorAction( FindPresenter presenter) {
        this.presenter= presenter;
    }

    public void call(Object o) {//Action.Call()这个方法可以传参数
        handleError((Throwable) o);
    }

    public final void handleError(Throwable throwable) {
        presenter.getNewsLoader().completeLoad(null,  true);
        presenter.getFragment().getPresenter().handleError(throwable);
        Logger.logInfo("test", throwable.toString());
    }


}

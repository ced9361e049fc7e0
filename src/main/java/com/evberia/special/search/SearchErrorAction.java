/*
 * On a failed page request, completes the pager with no data and no further pages. It then
 * forwards the throwable to the base activity's presenter for error handling.
 */
package com.evberia.special.search;

import com.evberia.utils.PagedLoader;

import rx.functions.Action1;

class SearchErrorAction implements Action1<Throwable> {
    final SpecialSearchPresenter presenter;

    SearchErrorAction(SpecialSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Throwable throwable) {
        PagedLoader pager = this.presenter.getPager();
        pager.completeLoad( null, false);
        this.presenter.getBaseActivity().getPresenter().handleError(throwable);
    }
}

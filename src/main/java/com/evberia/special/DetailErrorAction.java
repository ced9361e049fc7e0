package com.evberia.special;

import com.evberia.utils.LoadState;

import java.util.List;

final class DetailErrorAction<T> implements rx.b.b_2 {
    final SpecialDetailPresenter presenter;
    final LoadState state;

    DetailErrorAction(SpecialDetailPresenter presenter, LoadState state) {
        this.presenter = presenter;
        this.state = state;
    }

    public final void onLoadError(Throwable throwable) {
        a.c.b.d.b(throwable, "throwable");
        if (a.c.b.d.a(this.state, LoadState.INIT)) {
            this.presenter.getDetailView().hideLoading();
        }

        // The error is reported first, then the loader is completed with no data and hasMore false
        // so it leaves its loading state.
        this.presenter.getBaseActivity().getPresenter().handleError(throwable);
        this.presenter.getPager().completeLoadWithTag((List)null, false, this.state);
        // A failed load more keeps the list as it is; other failures redraw the view.
        if (!a.c.b.d.a(this.state, LoadState.LOAD_MORE)) {
            this.presenter.getDetailView().refresh();
        }

    }

    @Override
    public void call(Object throwable) {
        onLoadError((Throwable) throwable);
    }
}

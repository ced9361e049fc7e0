/*
 * Error callback for the join request. It passes the throwable to the presenter of the adapter's
 * fragment when one was given, otherwise to the activity's presenter.
 */
package com.evberia.adapter;

final class ErrorAction<T> implements rx.functions.Action1 {
    final ArtItemAdapter3 adapter;

    ErrorAction(ArtItemAdapter3 adapter) {
        this.adapter = adapter;
    }

    public final void handle(Throwable throwable) {
        if(adapter.getFragment() != null) {
            adapter.getFragment()
                    .getPresenter().handleError(throwable);
        }else{
            adapter.getActivity().getPresenter().handleError(throwable);
        }
    }

    @Override
    public void call(Object o) {
        handle((Throwable) o);
    }
}

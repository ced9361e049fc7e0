/*
 * Handles a failed detail load: it hides the loading indicator, passes the error to the base
 * activity's presenter, closes the pager's pending load with no items when a pager exists, then
 * refreshes the detail view.
 */
package com.evberia.organ.detail;

import com.evberia.model.entity.AuctionItemInfo;
import com.evberia.utils.PagedLoader;

import java.util.List;

import rx.functions.Action1;

final class DetailLoadErrorAction2<T> implements Action1 {
  final OrganDetailPresenter presenter;

  DetailLoadErrorAction2(OrganDetailPresenter presenter) {
    this.presenter = presenter;
  }


  public final void onDetailError(Throwable throwable) {
    presenter.getDetailView().hideLoading();

    presenter.getBaseActivity().getPresenter().handleError(throwable);

    PagedLoader<List<AuctionItemInfo>> pager = presenter.getPager();
    if (pager != null) {
      pager.completeLoad(null, false);
    }

    presenter.getDetailView().refresh();

  }


  @Override public void call(Object value) {
    onDetailError((Throwable) value);
  }
}

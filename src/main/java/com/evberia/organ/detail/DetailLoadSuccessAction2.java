/*
 * Handles a successful detail load: it hides the loading indicator and passes the response's
 * session list to the presenter's pager to complete the pending load. Unlike the error path, a
 * missing pager here throws NullPointerException instead of being skipped.
 */
package com.evberia.organ.detail;

import com.evberia.model.entity.AuctionItemInfo;
import com.evberia.model.entity.OrganDetailInfo;
import com.evberia.utils.PagedLoader;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;

final class DetailLoadSuccessAction2<T> implements Action1 {
  final OrganDetailPresenter presenter;

  DetailLoadSuccessAction2(OrganDetailPresenter presenter) {
    this.presenter = presenter;
  }


  public final void onDetailLoaded(OrganDetailInfo response) {
    presenter.getDetailView().hideLoading();


    PagedLoader<List<AuctionItemInfo>> pager = presenter.getPager();
    if (pager == null) {
      Intrinsics.throwNpe();
    }
    pager.completeLoad(response.getSessionList(), false);

  }

  @Override public void call(Object value) {
    onDetailLoaded((OrganDetailInfo) value);
  }
}

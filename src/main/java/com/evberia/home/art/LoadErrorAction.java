/*
 * Handles a failed page request. It completes the pager's pending load with no data and hasMore
 * set to true, then hands the throwable to the fragment's presenter for error handling.
 */
package com.evberia.home.art;

import kotlin.jvm.internal.Intrinsics;

import com.evberia.model.entity.ArtItemInfo;
import com.evberia.ui.base.BaseFragment;
import com.evberia.utils.PagedLoader;

import java.util.List;

final class LoadErrorAction<T> implements rx.functions.Action1 {
   final ArtListPresenter presenter;

   LoadErrorAction(ArtListPresenter presenter) {
      super();
      this.presenter = presenter;
   }

   public final void onError(Throwable throwable) {
      Intrinsics.checkParameterIsNotNull(throwable, "throwable");
      PagedLoader<List<ArtItemInfo>> loader = this.presenter.getPager();
      if(loader == null) {
         Intrinsics.throwNpe();
      }

      // On failure the pager receives null data with hasMore true. On success, applyResult passes
      // the page list and the morePage flag instead.
      loader.completeLoad(null, true);
      BaseFragment fragment = this.presenter.getBaseFragment();
      if(fragment == null) {
         Intrinsics.throwNpe();
      }

      fragment.getPresenter().handleError(throwable);
   }

   @Override
   public void call(Object item) {
      this.onError(((Throwable)item));
   }
}

/*
 * Drives the paged art auction list. A PagedLoader that starts at page 1 calls onStateChanged with
 * a page number and a load state; that method fetches the page from the auctions index endpoint
 * with the shared query map. Successes reach applyResult through HomeResponseAction, which
 * completes the load and, for an unfiltered result that is not a load-more, fills the view's
 * class, year and organ filter lists. Errors go through LoadErrorAction. onDataLoaded passes the
 * pages it receives to the view, and applyFilter rebuilds the query map before restarting the
 * loader.
 */
package com.evberia.home.art;

import kotlin.jvm.internal.Intrinsics;

import android.text.TextUtils;

import com.evberia.model.entity.ArtClassListInfo;
import com.evberia.model.entity.ArtItemInfo;
import com.evberia.model.entity.ArtYearListInfo;
import com.evberia.model.entity.HomeArtInfo;
import com.evberia.model.entity.OrganLetterInfo;
import com.evberia.net.ApiClient;
import com.evberia.ui.base.BaseFragment;
import com.evberia.utils.LoadListener;
import com.evberia.utils.LoadState;
import com.evberia.utils.PagedLoader;

import java.util.HashMap;
import java.util.List;

public final class ArtListPresenter implements LoadListener<List<? extends ArtItemInfo>> {
   private ArtView view;
   private BaseFragment baseFragment;
   private PagedLoader<List<ArtItemInfo>> pager;
   /**
    * applyFilter sets this flag and resetAndReload clears it. While it is set, results do not
    * refresh the filter lists in the view.
    */
   private boolean isFiltered;
   /**
    * Holds the query parameters sent with every page request. applyFilter replaces the whole map,
    * while reload and resetAndReload reuse whatever it last held.
    */
   private HashMap<String, String> queryParams;

   public ArtListPresenter(BaseFragment baseFragment, ArtView presentView) {
      super();
      Intrinsics.checkParameterIsNotNull(baseFragment, "baseFragment");
      Intrinsics.checkParameterIsNotNull(presentView, "presentView");
      this.view = presentView;
      this.baseFragment = baseFragment;
      this.queryParams = new HashMap<>();
      // The loader starts at page 1 and reports back to this presenter through the LoadListener
      // callbacks.
      this.pager = new PagedLoader<>(1, ((LoadListener)this));
   }

   /**
    * A static bridge that lets HomeResponseAction reach the private applyResult.
    */
   public static final void handleResponse(ArtListPresenter presenter, HomeArtInfo info, LoadState loadState) {
      presenter.applyResult(info, loadState);
   }

   private final void applyResult(HomeArtInfo info, LoadState loadState) {
      PagedLoader<List<ArtItemInfo>> loader = this.pager;
      if(loader == null) {
         Intrinsics.throwNpe();
      }

      // hasMore is true only when the response's morePage flag equals 1. For example, a morePage
      // of 0 or 2 ends paging.
      loader.completeLoad(info.getDataList(), info.getMorePage() == 1);
      // Filter lists are only filled from an unfiltered first page
      if((!Intrinsics.areEqual(loadState, LoadState.LOAD_MORE)) && (info != null) && (!this.isFiltered)) {
         ArtView artView = this.view;
         if(artView == null) {
            Intrinsics.throwNpe();
         }

         artView.setReady(true);
         artView = this.view;
         if(artView == null) {
            Intrinsics.throwNpe();
         }

         // Each of the class, year and organ lists must be present in such a response. A null list
         // throws, even though setReady and any earlier lists have already reached the view.
         List<ArtClassListInfo> classList = info.getArtClassList();
         if(classList == null) {
            Intrinsics.throwNpe();
         }

         artView.showClassList(classList);
         artView = this.view;
         if(artView == null) {
            Intrinsics.throwNpe();
         }

         List<ArtYearListInfo> yearList = info.getYearList();
         if(yearList == null) {
            Intrinsics.throwNpe();
         }

         artView.showYearList(yearList);
         artView = this.view;
         if(artView == null) {
            Intrinsics.throwNpe();
         }

         List<OrganLetterInfo> organList = info.getOrganList();
         if(organList == null) {
            Intrinsics.throwNpe();
         }

         artView.showOrganList(organList);
      }
   }

   public final ArtView getView() {
      return this.view;
   }

   @Override
   public void onStateChanged(int page, LoadState loadState, Object extra) {
      // The request runs on an IO thread. The doOnSubscribe step, which shows the loading view for
      // INIT loads, runs on the main thread. The subscription ends when the fragment is destroyed,
      // and results are delivered on the main thread.
      ApiClient.getService().auctionsIndex(page, "0", this.queryParams).subscribeOn(rx.schedulers.Schedulers.io()).doOnSubscribe((rx.functions.Action0)new InitViewAction(this, loadState)).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).compose(this.baseFragment.bindUntilEvent(com.trello.rxlifecycle.android.FragmentEvent.DESTROY)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new HomeResponseAction(this, loadState), new LoadErrorAction(this));
   }

   /**
    * Replaces all query parameters with the arguments that are not empty, then restarts from the
    * first load. Null or empty values are left out: with classCode "A" and the rest empty, the map
    * becomes just classCode=A. If every argument is empty, no filter is sent, yet isFiltered stays
    * true.
    */
   public final void applyFilter(String classCode, String organCode, String startDate, String endDate) {
      // The flag is set before the request, so the response to this filtered load leaves the
      // filter lists as they are.
      this.isFiltered = true;
      this.queryParams.clear();
      if(!TextUtils.isEmpty(((CharSequence)classCode))) {
         this.queryParams.put("classCode", classCode);
      }

      if(!TextUtils.isEmpty(((CharSequence)organCode))) {
         this.queryParams.put("organCode", organCode);
      }

      if(!TextUtils.isEmpty(((CharSequence)startDate))) {
         this.queryParams.put("startdate", startDate);
      }

      if(!TextUtils.isEmpty(((CharSequence)endDate))) {
         this.queryParams.put("enddate", endDate);
      }

      PagedLoader<List<ArtItemInfo>> loader = this.pager;
      if(loader == null) {
         Intrinsics.throwNpe();
      }

      loader.startInit();
   }

   @Override
   public void onDataLoaded(List<? extends ArtItemInfo> items, boolean hasMore, LoadState loadState, Object extra, Object extra2) {
        // A page that arrives after the view is gone is dropped without error.
        ArtView artView = this.view;
        if(artView != null) {
            artView.showItems(items, hasMore, loadState);
        }

   }

   public final BaseFragment getBaseFragment() {
      return this.baseFragment;
   }

   public final PagedLoader<List<ArtItemInfo>> getPager() {
      return this.pager;
   }

   /**
    * Starts the load and then clears isFiltered. The query map is kept, so the request still
    * carries the last filter.
    */
   public void resetAndReload() {
      PagedLoader<List<ArtItemInfo>> loader = this.pager;
      if(loader == null) {
         Intrinsics.throwNpe();
      }

      loader.startInit();
      this.isFiltered = false;
   }

   /**
    * Restarts loading and leaves both isFiltered and the query map unchanged.
    */
   public void reload() {
      PagedLoader<List<ArtItemInfo>> loader = this.pager;
      if(loader == null) {
         Intrinsics.throwNpe();
      }

      loader.startInit();
   }

   public void pullRefresh() {
      PagedLoader<List<ArtItemInfo>> loader = this.pager;
      if(loader == null) {
         Intrinsics.throwNpe();
      }

      loader.startPullRefresh();
   }

   /**
    * Load-more responses never update the filter lists in applyResult, whatever the value of
    * isFiltered.
    */
   public void loadMore() {
      PagedLoader<List<ArtItemInfo>> loader = this.pager;
      if(loader == null) {
         Intrinsics.throwNpe();
      }

      loader.startLoadMore();
   }
}

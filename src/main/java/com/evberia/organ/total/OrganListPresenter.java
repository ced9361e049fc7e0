/*
 * Loads one page of letter-grouped organs from the HTTP service and passes the result to a
 * TotalOrganView. loadOrganList builds the request with OrganLoadStartAction as the subscribe
 * hook, then delivers results through OrganListSuccessAction or OrganListErrorAction. Those
 * actions call back into this presenter through getView, getActivity and handleOrganList. The
 * subscription is bound to the activity's DESTROY event.
 */
package com.evberia.organ.total;

import com.evberia.model.entity.OrganLetterInfo;
import com.evberia.model.entity.OrganListInfo;
import com.evberia.net.ApiClient;
import com.evberia.net.HttpService;
import com.evberia.ui.base.BaseActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.Observable.Transformer;
import rx.schedulers.Schedulers;

public final class OrganListPresenter {
   private TotalOrganView view;
   private BaseActivity activity;
   private Integer pageIndex;
   private Integer pageSize;

   public OrganListPresenter(BaseActivity baseActivity, TotalOrganView detailView, int pageIndex, int pageSize) {
      // These zero defaults are replaced a few lines later by the constructor arguments.
      this.pageIndex = Integer.valueOf(0);
      this.pageSize = Integer.valueOf(0);
      this.activity = baseActivity;
      this.view = detailView;
      this.pageIndex = Integer.valueOf(pageIndex);
      this.pageSize = Integer.valueOf(pageSize);
   }

   public final TotalOrganView getView() {
      return this.view;
   }

   public final void handleOrganList(OrganListInfo organListInfo) {
      // A response with a null data list is ignored, so showOrganList is not called and the view
      // keeps its current content.
      if(organListInfo.getDataList() != null) {
         TotalOrganView organView = this.view;
         if(organView == null) Intrinsics.throwNpe();

         List<OrganLetterInfo> dataList = organListInfo.getDataList();
         if(dataList == null) Intrinsics.throwNpe();

         organView.showOrganList(dataList);
      }

   }

   public final BaseActivity getActivity() {
      return this.activity;
   }

   /**
    * Page index and size are fixed at construction, so each call requests the same page again.
    */
   public void loadOrganList() {
      HttpService service = ApiClient.getService();
      Integer value = this.pageIndex;
      if(value == null) Intrinsics.throwNpe();

      int index = value.intValue();
      value = this.pageSize;
      if(value == null) Intrinsics.throwNpe();

      // The request runs on the scheduler returned by Schedulers.io(). The start action is then
      // wrapped on the main thread, so showLoading runs on the UI thread.
      Observable observable = ((Observable)service.getCompany(index, value.intValue()).subscribeOn(Schedulers.io()).doOnSubscribe((Action0)(new OrganLoadStartAction(this)))).subscribeOn(AndroidSchedulers.mainThread());
      // The activity is needed for the lifecycle binding; if it is null this throws before
      // subscribe, so no request is sent.
      BaseActivity baseActivity = this.activity;
      if(baseActivity == null) Intrinsics.throwNpe();

      ((Observable)observable.compose((Transformer)baseActivity.bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY))).observeOn(AndroidSchedulers.mainThread()).subscribe((Action1)(new OrganListSuccessAction(this)), (Action1)(new OrganListErrorAction(this)));
   }
}

/*
 * Sends a mobile-number login request and delivers its result to a LoginDetailView. The request
 * runs on the io scheduler, and LoginStartAction shows loading on the main thread when the chain
 * is subscribed. LoginSuccessAction or LoginErrorAction then handle the outcome on the main
 * thread, unless the activity has been destroyed first.
 */
package com.evberia.login;

import kotlin.jvm.internal.Intrinsics;

import com.evberia.net.ApiClient;
import com.evberia.net.HttpService;
import com.evberia.ui.base.BaseActivity;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public final class LoginPresenter2 {

  private final BaseActivity baseActivity;
  private final LoginDetailView detailView;

  public final BaseActivity getBaseActivity(){
    return this.baseActivity;
  }

  public LoginPresenter2(BaseActivity baseActivity, LoginDetailView detailView) {
    Intrinsics.checkParameterIsNotNull(baseActivity, "baseActivity");
    Intrinsics.checkParameterIsNotNull(detailView, "detailView");
    this.baseActivity = baseActivity;
    this.detailView = detailView;
  }

  public void loginWithMobile(String tel, String code) {
    Intrinsics.checkParameterIsNotNull(tel, "tel");
    Intrinsics.checkParameterIsNotNull(code, "code");
    HttpService instance = ApiClient.getService();
    // Both callbacks are given this presenter and reach the view and activity through its getters.
    // The second subscribeOn only sets the thread of the doOnSubscribe hook.
    instance.mobileLogin(tel, code).subscribeOn(rx.schedulers.Schedulers.io()).doOnSubscribe((Action0) new LoginStartAction(this)).subscribeOn(AndroidSchedulers.mainThread()).compose(baseActivity.bindUntilEvent(ActivityEvent.DESTROY)).observeOn(AndroidSchedulers.mainThread()).subscribe((Action1) new LoginSuccessAction(this), (Action1) new LoginErrorAction(this));
  }

  public final LoginDetailView getDetailView() {
    return this.detailView;
  }
}

/*
 * Sends the phone-binding network calls: voice and SMS code requests, registration with a
 * third-party identity, and binding a mobile number to an existing uid. Every method builds the
 * same RxJava chain. The request runs on the io scheduler, and a start hook runs on the main
 * thread when the chain is subscribed. The subscription ends when the activity is destroyed, and
 * the success and error callbacks run on the main thread. Each callback object is built with this
 * presenter and reaches the view and activity back through the two getters at the end.
 */
package com.evberia.login;

import kotlin.jvm.internal.Intrinsics;

import com.evberia.net.ApiClient;
import com.evberia.ui.base.BaseActivity;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public final class BindPresenter {

  private final BaseActivity baseActivity;
  private final BindDetailView detailView;

  public BindPresenter(BaseActivity baseActivity, BindDetailView detailView) {
    Intrinsics.checkParameterIsNotNull(baseActivity, "baseActivity");
    Intrinsics.checkParameterIsNotNull(detailView, "detailView");
    this.baseActivity = baseActivity;
    this.detailView = detailView;
  }

  /**
   * Asks the service for a code for tel and passes type on unchanged. A null tel throws before any
   * request is made.
   */
  public void sendSoundCode3(int type, String tel) {
    Intrinsics.checkParameterIsNotNull(tel, "tel");
    // The first subscribeOn puts the request on io. The later subscribeOn(mainThread) applies only
    // to the doOnSubscribe hook above it, so that hook may touch views. bindUntilEvent(DESTROY)
    // drops the result once the activity is gone.
    ApiClient.getService().sendSoundCode(type, tel)
        .subscribeOn(rx.schedulers.Schedulers.io())
        .doOnSubscribe((Action0) new LoginProgressStartAction(this))
        .subscribeOn(AndroidSchedulers.mainThread())
        .compose(this.baseActivity.bindUntilEvent(ActivityEvent.DESTROY))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe((Action1) new LoginBaseModelHandler(this), (Action1) new LoginBaseModelErrorHandler(this));
  }

  /**
   * type, tel, former and cacheId go to the service unchanged. Only the start hook and the
   * handlers differ from the voice-code request.
   */
  public void sendMobileCode3(int type, String tel, int former, int cacheId) {
    Intrinsics.checkParameterIsNotNull(tel, "tel");
    ApiClient.getService().sendMobileCode(type, tel, former, cacheId)
        .subscribeOn(rx.schedulers.Schedulers.io())
        .doOnSubscribe((Action0) new LoginLoadingStartAction(this))
        .subscribeOn(AndroidSchedulers.mainThread())
        .compose(this.baseActivity.bindUntilEvent(ActivityEvent.DESTROY))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe((Action1) new LoginMessageHandler(this), (Action1) new LoginMessageErrorHandler(this));
  }

  /**
   * All three strings are checked before the request is built, so a null one throws here and no
   * network call starts.
   */
  public void registerWithOpenId(int thirdType, String thirdData, String mobile, String smscode) {
    Intrinsics.checkParameterIsNotNull(thirdData, "thirdData");
    Intrinsics.checkParameterIsNotNull(mobile, "mobile");
    Intrinsics.checkParameterIsNotNull(smscode, "smscode");
    ApiClient.getService().openIdRegister(thirdType, thirdData, mobile, smscode)
        .subscribeOn(rx.schedulers.Schedulers.io())
        .doOnSubscribe((Action0) new LoginDialogStartAction(this))
        .subscribeOn(AndroidSchedulers.mainThread())
        .compose(this.baseActivity.bindUntilEvent(ActivityEvent.DESTROY))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe((Action1) new LoginInfoHandler(this), (Action1) new LoginInfoErrorHandler(this));
  }

  /**
   * Binds mobile to the account given by uid. BindStartAction shows loading at subscribe time, and
   * BindSuccessAction hides it and calls onBindResult.
   */
  public void bindMobile3(String mobile, String smscode, String uid) {
    Intrinsics.checkParameterIsNotNull(mobile, "mobile");
    Intrinsics.checkParameterIsNotNull(smscode, "smscode");
    Intrinsics.checkParameterIsNotNull(uid, "uid");
    ApiClient.getService().bindMobile(mobile, smscode, uid)
        .subscribeOn(rx.schedulers.Schedulers.io())
        .doOnSubscribe((Action0) new BindStartAction(this))
        .subscribeOn(AndroidSchedulers.mainThread())
        .compose(this.baseActivity.bindUntilEvent(ActivityEvent.DESTROY))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe((Action1) new BindSuccessAction(this), (Action1) new LoginErrorHandler(this));
  }

  public final BaseActivity getBaseActivity() {
    return this.baseActivity;
  }

  public final BindDetailView getDetailView() {
    return this.detailView;
  }
}

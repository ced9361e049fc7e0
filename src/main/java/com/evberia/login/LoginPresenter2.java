package com.evberia.login;

import a.c.b.d;

import com.evberia.net.ApiClient;
import com.evberia.ui.base.BaseActivity;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Presenter for mobile-code login. Results go to detailView and errors go to the base activity's
 * presenter.
 */
public final class LoginPresenter2 {

  private final BaseActivity baseActivity;
  private final LoginDetailView detailView;

  public final BaseActivity getBaseActivity(){
    return this.baseActivity;
  }

  public LoginPresenter2(BaseActivity baseActivity, LoginDetailView detailView) {
    d.b(baseActivity, "baseActivity");
    d.b(detailView, "detailView");
    this.baseActivity = baseActivity;
    this.detailView = detailView;
  }

  public void loginWithMobile(String tel, String code) {
    d.b(tel, "tel");
    d.b(code, "code");
    ApiClient instance = ApiClient.getInstance();
    // Work is subscribed on a background scheduler. Loading starts on the main thread. Delivery
    // stops when the activity is destroyed, and results are observed on the main thread.
    instance.mobileLogin(tel, code).b(rx.f.a_2.c()).a((Action0) new LoginStartAction(this)).b(AndroidSchedulers.mainThread()).a(baseActivity.bindUntilEvent(ActivityEvent.DESTROY)).a(AndroidSchedulers.mainThread()).a((Action1) new LoginSuccessAction(this), (Action1) new LoginErrorAction(this));
  }

  public final LoginDetailView getDetailView() {
    return this.detailView;
  }
}

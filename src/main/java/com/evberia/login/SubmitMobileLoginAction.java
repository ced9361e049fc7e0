/*
 * Click action that logs in through LoginPresenter2 using the tel and verify code already stored
 * on the bind check activity. It reads no input fields.
 */
package com.evberia.login;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;

final class SubmitMobileLoginAction implements Action1 {

  final AccountBindCheckActivity activity;

  SubmitMobileLoginAction(AccountBindCheckActivity accountBindCheckActivity) {
    this.activity = accountBindCheckActivity;
  }

  public final void submitMobileLogin(Void voidR) {
    LoginPresenter2 presenter = this.activity.getLoginPresenter();
    // A null presenter, tel or code makes throwNpe throw, so this action never calls
    // loginWithMobile with a null.
    if (presenter == null) {
      Intrinsics.throwNpe();
    }
    String str = this.activity.getTel();
    if (str == null) {
      Intrinsics.throwNpe();
    }
    String str2 = this.activity.getVerifyCode();
    if (str2 == null) {
      Intrinsics.throwNpe();
    }
    presenter.loginWithMobile(str, str2);
  }

  @Override
  public void call(Object obj) {
    submitMobileLogin((Void) obj);
  }
}

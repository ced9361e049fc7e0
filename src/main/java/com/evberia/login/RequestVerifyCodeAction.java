/*
 * Click action on the bind check screen that opens the account bind screen. It passes the
 * activity's third-party login flag, uid, first-login flag, third type, username and registration
 * flag.
 */
package com.evberia.login;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.evberia.utils.ActivityNavigator;

import rx.functions.Action1;

final class RequestVerifyCodeAction implements Action1 {

  final AccountBindCheckActivity activity;

  RequestVerifyCodeAction(AccountBindCheckActivity accountBindCheckActivity) {
    this.activity = accountBindCheckActivity;
  }

  public final void requestVerifyCode(Void voidR) {
    Context context = this.activity;
    int loginThird = this.activity.isLoginThird();
    String str = this.activity.getUid();
    // A null uid or username makes throwNpe throw before any navigation happens.
    if (str == null) {
      Intrinsics.throwNpe();
    }
    int isFirstLogin = this.activity.isFirstLogin();
    int thirdType = this.activity.getThirdType();
    String str2 = this.activity.getUsername();
    if (str2 == null) {
      Intrinsics.throwNpe();
    }
    // The fourth argument is always 0 from this action. Every other value comes straight from the
    // activity.
    ActivityNavigator.openAccountBind(context, loginThird, str, 0, isFirstLogin, thirdType, str2, this.activity.isReg());
  }

  @Override
  public void call(Object obj) {
    requestVerifyCode((Void) obj);
  }
}

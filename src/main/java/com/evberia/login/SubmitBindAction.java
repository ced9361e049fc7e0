/*
 * Click action that submits the account bind form. It first copies the phone and verify code
 * fields into the activity, then picks the request from the activity's flags. A third-party first
 * login with the registration flag set registers through registerWithOpenId. Every other case
 * binds the mobile number to the uid through bindMobile3.
 */
package com.evberia.login;

import kotlin.jvm.internal.Intrinsics;

import android.text.Editable;

import app.Welbevel.R;

import com.evberia.view.MyEditText;

import rx.functions.Action1;

final class SubmitBindAction implements Action1 {

  final AccountBindActivity activity;

  SubmitBindAction(AccountBindActivity accountBindActivity) {
    this.activity = accountBindActivity;
  }

  public final void submitBind(Void voidR) {
    AccountBindActivity accountBindActivity = this.activity;
    MyEditText myEditText = (MyEditText) this.activity.findViewById(R.id.etPhone);
    Editable text = myEditText.getText();
    // Both fields are stored before any branch, so the getters below return the text just typed.
    accountBindActivity.setPhone(text.toString());
    AccountBindActivity accountBindActivity2 = this.activity;
    MyEditText myEditText2 = (MyEditText) this.activity.findViewById(R.id.etVerifyCode);
    Editable text2 = myEditText2.getText();
    accountBindActivity2.setVerifyCode(text2.toString());
    // Example: isLoginThird 1, isFirstLogin 1 and isReg true registers. isLoginThird 1 with
    // isFirstLogin 0 binds. isLoginThird 0 binds whatever the other flags are.
    if (this.activity.isLoginThird() == 1) {
      if (this.activity.isFirstLogin() == 1 && this.activity.isReg()) {
        BindPresenter presenter9 = this.activity.getBindPresenter();
        if (presenter9 == null) {
          // Each Intrinsics.throwNpe() call is reached only when a required value is null, so the request is never
          // sent with a missing argument.
          Intrinsics.throwNpe();
        }
        int thirdType = this.activity.getThirdType();
        String str = this.activity.getThirdData();
        if (str == null) {
          Intrinsics.throwNpe();
        }
        String phone = this.activity.getPhone();
        if (phone == null) {
          Intrinsics.throwNpe();
        }
        String str2 = this.activity.getVerifyCode();
        if (str2 == null) {
          Intrinsics.throwNpe();
        }
        presenter9.registerWithOpenId(thirdType, str, phone, str2);
        return;
      }
      // A third-party login that is not a new registration binds the same way as the
      // non-third-party path below, so it also needs a non-null uid.
      BindPresenter presenter92 = this.activity.getBindPresenter();
      if (presenter92 == null) {
        Intrinsics.throwNpe();
      }
      String str3 = this.activity.getPhone();
      if (str3 == null) {
        Intrinsics.throwNpe();
      }
      String str4 = this.activity.getVerifyCode();
      if (str4 == null) {
        Intrinsics.throwNpe();
      }
      String str5 = this.activity.getUid();
      if (str5 == null) {
        Intrinsics.throwNpe();
      }
      presenter92.bindMobile3(str3, str4, str5);
      return;
    }
    // Not a third-party login: the bindMobile3 call is the same as the one above.
    BindPresenter presenter93 = this.activity.getBindPresenter();
    if (presenter93 == null) {
      Intrinsics.throwNpe();
    }
    String str6 = this.activity.getPhone();
    if (str6 == null) {
      Intrinsics.throwNpe();
    }
    String str7 = this.activity.getVerifyCode();
    if (str7 == null) {
      Intrinsics.throwNpe();
    }
    String str8 = this.activity.getUid();
    if (str8 == null) {
      Intrinsics.throwNpe();
    }
    presenter93.bindMobile3(str6, str7, str8);
  }

  @Override
  public void call(Object obj) {
    submitBind((Void) obj);
  }
}

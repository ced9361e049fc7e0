/*
 * Click action on the account bind screen. It reads the phone field, stores it on the activity and
 * asks the BindPresenter for a code through sendSoundCode3 with type 1.
 */
package com.evberia.login;

import kotlin.jvm.internal.Intrinsics;

import android.text.Editable;

import app.Welbevel.R;

import com.evberia.view.MyEditText;

import rx.functions.Action1;

final class RequestSmsCodeAction implements Action1 {

  final AccountBindActivity activity;

  RequestSmsCodeAction(AccountBindActivity accountBindActivity) {
    this.activity = accountBindActivity;
  }

  public final void requestSmsCode(Void voidR) {
    AccountBindActivity accountBindActivity = this.activity;
    MyEditText myEditText = (MyEditText) this.activity.findViewById(R.id.etPhone);
    Editable text = myEditText.getText();
    // The field is copied to the activity first, so getPhone below returns the text as typed.
    accountBindActivity.setPhone(text.toString());
    BindPresenter presenter9 = this.activity.getBindPresenter();
    // If the presenter or phone is null, throwNpe throws and no request is sent.
    if (presenter9 == null) {
      Intrinsics.throwNpe();
    }
    String str = this.activity.getPhone();
    if (str == null) {
      Intrinsics.throwNpe();
    }
    presenter9.sendSoundCode3(1, str);
  }

  @Override
  public void call(Object obj) {
    requestSmsCode((Void) obj);
  }
}

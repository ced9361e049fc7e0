/*
 * Click action that stores the phone field on the activity. It then requests a mobile code with
 * type 3, passing the third type and the uid parsed as an integer.
 */
package com.evberia.login;

import kotlin.jvm.internal.Intrinsics;

import android.text.Editable;

import app.Welbevel.R;

import com.evberia.view.MyEditText;

import rx.functions.Action1;

final class SubmitBindWithUidAction implements Action1 {

  final AccountBindActivity activity;

  SubmitBindWithUidAction(AccountBindActivity accountBindActivity) {
    this.activity = accountBindActivity;
  }

  public final void submitBindWithUid(Void voidR) {
    AccountBindActivity accountBindActivity = this.activity;
    MyEditText myEditText = (MyEditText) this.activity.findViewById(R.id.etPhone);
    Editable text = myEditText.getText();
    accountBindActivity.setPhone(text.toString());
    BindPresenter presenter9 = this.activity.getBindPresenter();
    if (presenter9 == null) {
      Intrinsics.throwNpe();
    }
    String str = this.activity.getPhone();
    if (str == null) {
      Intrinsics.throwNpe();
    }
    int thirdType = this.activity.getThirdType();
    // Integer.valueOf parses the uid string. A value of "42" gives 42, while a null or non-numeric
    // uid throws NumberFormatException before any request.
    Integer valueOf = Integer.valueOf(this.activity.getUid());
    Intrinsics.checkExpressionValueIsNotNull((Object) valueOf, "Integer.valueOf(uid)");
    // The third type fills the former parameter and the parsed uid fills cacheId, in the parameter
    // order of sendMobileCode3.
    presenter9.sendMobileCode3(3, str, thirdType, valueOf.intValue());
  }

  @Override
  public void call(Object obj) {
    submitBindWithUid((Void) obj);
  }
}

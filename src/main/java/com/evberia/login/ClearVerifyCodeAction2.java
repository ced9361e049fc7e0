/*
 * Click action on the account bind screen that empties the verify code input field. The Void event
 * value is never read.
 */
package com.evberia.login;

import app.Welbevel.R;

import com.evberia.view.MyEditText;

import rx.functions.Action1;

final class ClearVerifyCodeAction2 implements Action1 {

  final AccountBindActivity activity;

  ClearVerifyCodeAction2(AccountBindActivity accountBindActivity) {
    this.activity = accountBindActivity;
  }

  public final void clearVerifyCode(Void voidR) {
    ((MyEditText) this.activity.findViewById(R.id.etVerifyCode)).setText((CharSequence) "");
  }

  @Override
  public void call(Object obj) {
    clearVerifyCode((Void) obj);
  }
}

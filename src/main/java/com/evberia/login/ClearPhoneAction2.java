/*
 * Click action on the account bind screen that empties the phone input field. The Void event value
 * is never read.
 */
package com.evberia.login;

import app.Welbevel.R;

import com.evberia.view.MyEditText;

import rx.functions.Action1;

final class ClearPhoneAction2 implements Action1 {

  final AccountBindActivity activity;

  ClearPhoneAction2(AccountBindActivity accountBindActivity) {
    this.activity = accountBindActivity;
  }

  public final void clearPhone(Void voidR) {
    ((MyEditText) this.activity.findViewById(R.id.etPhone)).setText((CharSequence) "");
  }

  @Override
  public void call(Object obj) {
    clearPhone((Void) obj);
  }
}

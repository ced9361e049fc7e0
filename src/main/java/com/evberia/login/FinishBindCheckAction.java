/*
 * Click action that closes the bind check screen by finishing its activity. The Void event value
 * is never read.
 */
package com.evberia.login;

import rx.functions.Action1;

final class FinishBindCheckAction implements Action1 {

  final AccountBindCheckActivity activity;

  FinishBindCheckAction(AccountBindCheckActivity accountBindCheckActivity) {
    this.activity = accountBindCheckActivity;
  }

  public final void finishActivity(Void voidR) {
    this.activity.finish();
  }

  @Override
  public void call(Object obj) {
    finishActivity((Void) obj);
  }
}

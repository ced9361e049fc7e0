/*
 * Click action that hides the customer service panel on the bind check screen.
 */
package com.evberia.login;

import android.widget.RelativeLayout;

import app.Welbevel.R;

import rx.functions.Action1;

final class HideCustomerServiceAction implements Action1 {

  final AccountBindCheckActivity activity;

  HideCustomerServiceAction(AccountBindCheckActivity accountBindCheckActivity) {
    this.activity = accountBindCheckActivity;
  }

  public final void hideCustomerService(Void voidR) {
    RelativeLayout relativeLayout = (RelativeLayout) this.activity.findViewById(R.id.rlCustomerServer);
    // 8 is View.GONE, so the panel also gives up its space in the layout.
    // ShowCustomerServiceAction sets it back.
    relativeLayout.setVisibility(8);
  }

  @Override
  public void call(Object obj) {
    hideCustomerService((Void) obj);
  }
}

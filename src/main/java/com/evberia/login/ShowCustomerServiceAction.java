package com.evberia.login;

import android.widget.RelativeLayout;

import app.Welbevel.R;

import rx.functions.Action1;

/**
 * Shows the customer service panel. Visibility 0 is View.VISIBLE.
 */
final class ShowCustomerServiceAction implements Action1 {

  final AccountBindCheckActivity activity;

  ShowCustomerServiceAction(AccountBindCheckActivity accountBindCheckActivity) {
    this.activity = accountBindCheckActivity;
  }

  public final void showCustomerService(Void voidR) {
    RelativeLayout relativeLayout = (RelativeLayout) this.activity.findViewById(R.id.rlCustomerServer);
    relativeLayout.setVisibility(0);
  }

  @Override
  public void call(Object obj) {
    showCustomerService((Void) obj);
  }
}

/*
 * Opens the phone dialer with the customer service number of the bind check screen and writes that
 * number into its label.
 */
package com.evberia.login;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.Welbevel.R;

import com.evberia.view.MyTextView;

import rx.functions.Action1;

final class DialServicePhoneAction implements Action1 {

  final AccountBindCheckActivity activity;

  DialServicePhoneAction(AccountBindCheckActivity accountBindCheckActivity) {
    this.activity = accountBindCheckActivity;
  }

  public final void dialServicePhone(Void voidR) {
    // A null or empty number falls back to the string resource. The fallback is stored on the
    // activity, so later clicks skip this step.
    if (TextUtils.isEmpty(this.activity.getSeverTel())) {
      this.activity.setSeverTel(this.activity.getResources().getString(R.string.include_server_phone));
    }
    // ACTION_DIAL only fills the number into the dialer. The user still places the call, so no
    // call permission is needed.
    Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + this.activity.getSeverTel()));
    StringBuilder append = new StringBuilder().append("客服电话 ");
    MyTextView myTextView = (MyTextView) this.activity.findViewById(R.id.tvServerPhone);
    myTextView.setText(append.append(this.activity.getSeverTel()).toString());
    this.activity.startActivity(intent);
  }

  @Override
  public void call(Object obj) {
    dialServicePhone((Void) obj);
  }
}

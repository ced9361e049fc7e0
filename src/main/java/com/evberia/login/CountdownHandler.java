/*
 * Runs the resend countdown on the account bind screen, handling message 1 once per second. Each
 * message lowers the activity's countdown by one. At zero, it re-enables both code buttons,
 * restores the button label and colour, resets the count to 60 and shows the voice verify row.
 * Otherwise it shows the remaining seconds and posts the next message after 1000 ms. Another class
 * must post the first message for the countdown to start.
 */
package com.evberia.login;

import kotlin.jvm.internal.Intrinsics;

import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;

import app.Welbevel.R;

import com.evberia.view.MyTextView;

public final class CountdownHandler extends Handler {

  final AccountBindActivity activity;

  CountdownHandler(AccountBindActivity accountBindActivity) {
    this.activity = accountBindActivity;
  }

  @Override
  public void handleMessage(Message message) {
    Intrinsics.checkParameterIsNotNull(message, "msg");
    if (message.what == 1) {
      AccountBindActivity accountBindActivity = this.activity;
      accountBindActivity.setCountdown(accountBindActivity.getCountdown() - 1);
      if (this.activity.getCountdown() == 0) {
        ((MyTextView) this.activity.findViewById(R.id.btnCode)).setEnabled(true);
        ((MyTextView) this.activity.findViewById(R.id.tvVoiceVerify)).setEnabled(true);
        ((MyTextView) this.activity.findViewById(R.id.btnCode)).setBackground(
            this.activity.getResources().getDrawable(R.color.green_18));
        ((MyTextView) this.activity.findViewById(R.id.btnCode)).setText((CharSequence) "获取验证码");
        // The reset readies the next countdown. No message is posted on this path, so the loop
        // stops. With a count of 2, the first tick shows 1 and reposts, and the second tick
        // reaches 0 and lands here.
        this.activity.setCountdown(60);
        LinearLayout linearLayout = (LinearLayout) this.activity.findViewById(R.id.voiceVerify);
        linearLayout.setVisibility(0);
        return;
      }
      StringBuilder append = new StringBuilder().append(this.activity.getCountdown()).append("秒");
      MyTextView myTextView = (MyTextView) this.activity.findViewById(R.id.btnCode);
      myTextView.setText(append.toString());
      // Reposting from inside the handler is what keeps the countdown going; each tick schedules
      // exactly one more.
      sendEmptyMessageDelayed(1, 1000);
    }
  }
}

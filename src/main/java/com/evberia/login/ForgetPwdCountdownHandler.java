/*
 * Drives the code button countdown at one message per second. Each what-1 message lowers the
 * activity's countdown, shows the new count on btnCode and posts itself again after 1000 ms, until
 * the count reaches 0.
 */
package com.evberia.login;

import android.os.Handler;
import android.os.Message;

import app.Welbevel.R;

import com.evberia.view.MyTextView;

import org.jetbrains.annotations.NotNull;

public final class ForgetPwdCountdownHandler extends Handler {

    final ForgetPwdActivity activity;

    ForgetPwdCountdownHandler(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(@NotNull Message msg) {
        if (msg.what == 1) {
            activity.setCountdown(activity.getCountdown() - 1);
            // At 0 the button is re-enabled, its label is restored, the count is reset to 60 and
            // no further message is posted. Starting from 60, that takes 60 messages.
            if (activity.getCountdown() == 0) {
                ((MyTextView) activity.findViewCached(R.id.btnCode)).setEnabled(true);
                ((MyTextView) activity.findViewCached(R.id.btnCode)).setBackground(activity.getResources().getDrawable
                (R.color.green_18));
                ((MyTextView) activity.findViewCached(R.id.btnCode)).setText((CharSequence) "获取验证码");
                activity.setCountdown(60);
            } else {
                ((MyTextView) activity.findViewCached(R.id.btnCode)).setText((CharSequence) (String.valueOf(activity
                        .getCountdown()) + "秒"));
                this.sendEmptyMessageDelayed(1, 1000L);
            }
        }

    }
}

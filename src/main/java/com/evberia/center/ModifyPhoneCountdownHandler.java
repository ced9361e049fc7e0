/*
 * Runs the code-button countdown on ModifyPhoneActivity, one message per second, and keeps the
 * remaining seconds in the activity's counter.
 */
package com.evberia.center;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import app.Welbevel.R;

import com.evberia.view.MyTextView;

public final class ModifyPhoneCountdownHandler extends Handler {

    final ModifyPhoneActivity activity;

    ModifyPhoneCountdownHandler(ModifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only code 1 is handled; the counter drops before the zero check.
        if (msg.what == 1) {
            activity.setCountdownSeconds(activity.getCountdownSeconds() - 1);

            // At zero the buttons are re-enabled, the label restored, the counter reset to 60 and
            // the voice-verify row shown; nothing is reposted, so ticking stops.
            if (activity.getCountdownSeconds() == 0) {
                ((MyTextView) activity.findCachedView(R.id.btnModifyCode)).setBackground(activity.getResources().getDrawable(R.color.colorcontent_skyblue));
                ((MyTextView) activity.findCachedView(R.id.btnModifyCode)).setEnabled(true);
                ((MyTextView) activity.findCachedView(R.id.tvVoiceVerify)).setEnabled(true);
                ((MyTextView) activity.findCachedView(R.id.btnModifyCode)).setText("获取验证码");
                activity.setCountdownSeconds(60);
                ((LinearLayout) activity.findCachedView(R.id.voiceVerify)).setVisibility(View.VISIBLE);
            } else {
                ((MyTextView) activity.findCachedView(R.id.btnModifyCode)).setText(String.valueOf(activity.getCountdownSeconds()) + "秒");
                // Example: a counter of 2 drops to 1, shows 1秒 and reposts; the next tick reaches
                // zero.
                sendEmptyMessageDelayed(1, 1000);
            }
        }
    }

}

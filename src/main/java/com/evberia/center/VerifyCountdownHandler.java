/*
 * Runs the resend countdown on the verification screen through delayed messages with code 1. Each
 * message lowers the activity's countdown by one. Above zero, it shows the count with a fixed
 * suffix on btnVerifyCode and posts the next message a second later. At zero, it re-enables the
 * code and voice buttons, restores the button's text and green background, sets the counter back
 * to 60, and shows the voice option.
 */
package com.evberia.center;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import app.Welbevel.R;

import com.evberia.view.MyTextView;

public final class VerifyCountdownHandler extends Handler {
    VerifyCountdownHandler(VerifyPhoneActivity activity) {
        this.activity = activity;
    }

    // Ticks the resend countdown once per second; at zero the buttons are reset.
    @Override
    public void handleMessage(Message msg) {
        // Any other message code is ignored; the chain continues only while this branch posts
        // message 1 again.
        if (msg.what == 1) {
            this.activity.setCountdown(this.activity.getCountdown() - 1);
            // Worked example: starting from 60, the first message leaves 59 and shows the 59
            // label, and the sixtieth message reaches 0 and takes this branch.
            if (this.activity.getCountdown() == 0) {
                MyTextView button = (MyTextView) this.activity.findCachedView(R.id.btnVerifyCode);
                button.setEnabled(true);
                button = (MyTextView) this.activity.findCachedView(R.id.tvVoiceVerify);
                button.setEnabled(true);
                button = (MyTextView) this.activity.findCachedView(R.id.btnVerifyCode);
                button.setText((CharSequence) "\u83b7\u53d6\u9a8c\u8bc1\u7801");
                button = (MyTextView) this.activity.findCachedView(R.id.btnVerifyCode);
                Drawable background = this.activity.getResources().getDrawable(R.color.green_18);
                button.setBackground(background);
                // Setting 60 prepares the next round, but no message is posted here, so the
                // countdown stays stopped until someone sends message 1 again.
                this.activity.setCountdown(60);
                ((LinearLayout) this.activity.findCachedView(R.id.voiceVerify)).setVisibility(View.VISIBLE);
            } else {
                MyTextView countdownButton = (MyTextView) this.activity.findCachedView(R.id.btnVerifyCode);
                countdownButton.setText((CharSequence) (this.activity.getCountdown() + "\u79d2"));
                this.sendEmptyMessageDelayed(1, 1000L);
            }
        }

    }

    final VerifyPhoneActivity activity;
}

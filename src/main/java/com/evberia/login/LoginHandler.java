/*
 * Runs the login screen's countdown ticks and third-party login steps on its Looper's thread,
 * branching on msg.what. Ticks read and write the activity's countdown field, and the
 * authorization step reads the login source and invite code that ThirdPartyLoginListener stores
 * before it sends the message.
 */
package com.evberia.login;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import app.Welbevel.R;

import com.evberia.view.MyTextView;

public final class LoginHandler extends Handler {
    final LoginActivity activity;

    // 1: countdown tick, 2: third-party authorization done, 3: login error, 4: login cancelled
    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.setCountdown(activity.getCountdown() - 1);
            // Worked count: from 60 each tick subtracts one, so the 60th tick reaches 0,
            // re-enables both buttons, shows voiceVerify and resets countdown to 60.
            if (activity.getCountdown() == 0) {
                ((MyTextView) activity.findViewById(R.id.btnCode)).setEnabled(true);
                ((MyTextView) activity.findViewById(R.id.tvVoiceVerify)).setEnabled(true);
                ((MyTextView) activity.findViewById(R.id.btnCode)).setBackground(activity.getResources().getDrawable(R.color.colorAccent));
                ((MyTextView) activity.findViewById(R.id.btnCode)).setText((CharSequence) "获取验证码");
                activity.setCountdown(60);
                ((LinearLayout) activity.findViewById(R.id.voiceVerify)).setVisibility(View.VISIBLE);
            } else {
                ((MyTextView) activity.findViewById(R.id.btnCode)).setText((CharSequence) (String.valueOf(activity.getCountdown()) + "秒"));
                // The next tick is posted only from this branch, so the one-second chain stops by
                // itself once countdown reaches zero.
                sendEmptyMessageDelayed(1, 1000L);
            }
        } else if (msg.what == 2) {
            LoginPresenter presenter = activity.getLoginPresenter();

            // The invite code here holds the JSON of the third-party auth data that
            // ThirdPartyLoginListener stored.
            presenter.checkFirstLogin(activity.getLoginSource(), activity.getInviteCode());
        } else if (msg.what == 3){
            activity.showMessage("登录失败");
            activity.hideLoading();
        } else if (msg.what == 4) {
            activity.hideLoading();
        }
    }


    LoginHandler(LoginActivity activity) {
        // The no-argument Handler constructor binds to the creating thread's Looper, so this must
        // be built on a thread that has one.
        super();
        this.activity = activity;
    }

}

/*
 * Shows or hides a field's clear icon as its text changes. When the icon is ivCleanPhone, it also
 * enables or disables btnCode to match whether a phone number has been typed.
 */
package com.evberia.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import app.Welbevel.R;

import com.evberia.view.MyTextView;

public final class ForgetPwdCodeWatcher implements TextWatcher {

    final ForgetPwdActivity activity;
    private ImageView clearIcon;

    public ForgetPwdCodeWatcher(ForgetPwdActivity activity, ImageView iv) {
        this.activity = activity;
        clearIcon = iv;
    }


    @Override
    public void afterTextChanged(Editable s) {
        // 60 is the value ForgetPwdCountdownHandler restores at the end of a count, so typing
        // while a count is showing leaves btnCode alone.
        if (s.length() > 0) {
            this.clearIcon.setVisibility(View.VISIBLE);
            // the code button is only enabled again when no countdown is running
            if (this.clearIcon.getId() == R.id.ivCleanPhone && activity
                    .getCountdown() == 60) {
                ((MyTextView) activity.findViewCached(R.id.btnCode)).setEnabled(true);
                ((MyTextView) activity.findViewCached(R.id.btnCode))
                        .setBackground(activity.getResources().getDrawable(R.color.green_18));
            }
        } else {
            // This runs after onTextChanged has made the icon visible, so an emptied field ends
            // with the icon hidden. Unlike AccountBindCodeWatcher, nothing here updates a login
            // button.
            this.clearIcon.setVisibility(View.INVISIBLE);
            if (this.clearIcon.getId() == R.id.ivCleanPhone) {
                ((MyTextView) activity.findViewCached(R.id.btnCode)).setEnabled(false);
               ((MyTextView) activity.findViewCached(R.id.btnCode))
                       .setBackground(activity.getResources().getDrawable(R.color.gray_96));
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.clearIcon.setVisibility(View.VISIBLE);
    }
}

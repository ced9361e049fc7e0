/*
 * Keeps a field's clear icon, and for the phone field also the code button, in step with the typed
 * text, then asks the activity to update its login button after every change.
 */
package com.evberia.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import app.Welbevel.R;

import com.evberia.view.MyTextView;

public final class AccountBindCodeWatcher implements TextWatcher{


    final AccountBindActivity activity;
    private ImageView clearIcon;

    /**
     * The icon's id decides the role: only a watcher built with the ivCleanPhone icon touches
     * btnCode.
     */
    public AccountBindCodeWatcher(AccountBindActivity activity, ImageView iv) {
        this.activity = activity;
        clearIcon = iv;
    }


    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            // 0 is the value of View.VISIBLE.
            this.clearIcon.setVisibility(0);
            // the code button is only enabled again when no countdown is running
            if (this.clearIcon.getId() == R.id.ivCleanPhone && activity
                    .getCountdown() == 60) {
                ((MyTextView) activity.findViewById(R.id.btnCode)).setEnabled(true);
                ((MyTextView) activity.findViewById(R.id.btnCode))
                        .setBackground(activity.getResources().getDrawable(R.color.green_18));
            }
        } else {
            // onTextChanged has just made the icon visible, so hiding it here is what leaves an
            // emptied field without it. Emptying the phone field disables btnCode whatever the
            // countdown is.
            this.clearIcon.setVisibility(View.INVISIBLE);
            if (this.clearIcon.getId() == R.id.ivCleanPhone) {
                ((MyTextView) activity.findViewById(R.id.btnCode)).setEnabled(false);
               ((MyTextView) activity.findViewById(R.id.btnCode))
                       .setBackground(activity.getResources().getDrawable(R.color.gray_96));
            }
        }

        activity.updateLoginButton();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.clearIcon.setVisibility(View.VISIBLE);
    }
}

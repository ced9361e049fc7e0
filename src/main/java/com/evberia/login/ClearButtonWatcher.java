/*
 * Shows the clear icon while the watched field has text and hides it when the field is empty. When
 * the icon is ivCleanPhone, the same text change also enables btnCode with a colorAccent
 * background or disables it with colorPrimaryDark, depending on the activity's countdown.
 */
package com.evberia.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import app.Welbevel.R;

import com.evberia.view.MyTextView;

public final class ClearButtonWatcher implements TextWatcher {
    final LoginActivity activity;
    private ImageView clearIcon;

    public ClearButtonWatcher(LoginActivity activity, ImageView iv) {
        this.activity = activity;
        this.clearIcon = iv;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable.length() > 0) {
            clearIcon.setVisibility(View.VISIBLE);
            // Enables the code button only while countdown equals 60, the value LoginHandler
            // restores when a countdown ends, so typing during a countdown leaves the button off.
            if (clearIcon.getId() == R.id.ivCleanPhone && activity.getCountdown() == 60) {
                ((MyTextView)activity.findViewById(R.id.btnCode)).setEnabled(true);
                ((MyTextView)activity.findViewById(R.id.btnCode)).setBackground(activity.getResources().getDrawable(R.color.colorAccent));
            }
        } else {
            clearIcon.setVisibility(View.INVISIBLE);
            if (clearIcon.getId() == R.id.ivCleanPhone) {
                ((MyTextView)activity.findViewById(R.id.btnCode)).setEnabled(false);
                ((MyTextView)activity.findViewById(R.id.btnCode)).setBackground(activity.getResources().getDrawable(R.color.colorPrimaryDark));
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Android calls this before afterTextChanged, so an edit that empties the field still ends
        // with the icon INVISIBLE.
        clearIcon.setVisibility(View.VISIBLE);
    }
}

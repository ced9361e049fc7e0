/*
 * Keeps a field's clear icon in step with its text. When attached with the phone clear icon, it
 * also updates the send-code button. Each edit shows the icon in onTextChanged. afterTextChanged
 * then hides it for empty text. For the phone field, it enables the green button only when the
 * countdown reads 60 and greys it out when the field is empty. Every change ends by refreshing the
 * activity's confirm button.
 */
package com.evberia.center;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import app.Welbevel.R;

import com.evberia.view.MyTextView;
import kotlin.jvm.internal.Intrinsics;

public final class PhoneTextWatcher implements TextWatcher {
    /**
     * The icon's id decides the role: only ivModifyCleanPhone makes this watcher touch
     * btnModifyCode.
     */
    private ImageView clearButton;
    final ModifyPhoneActivity activity;

    public PhoneTextWatcher(ModifyPhoneActivity activity, ImageView iv) {
        Intrinsics.checkParameterIsNotNull(iv, "iv");
        this.activity = activity;
        this.clearButton = iv;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Intrinsics.checkParameterIsNotNull(s, "s");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Intrinsics.checkParameterIsNotNull(s, "s");
        this.clearButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {
        Intrinsics.checkParameterIsNotNull(s, "s");
        // The icon shown in onTextChanged is settled here by the final length, so deleting the
        // last character leaves it INVISIBLE.
        if (s.length() > 0) {
            this.clearButton.setVisibility(View.VISIBLE);
            // The button is re-enabled only when getCountdownSeconds() is 60. At any other value,
            // e.g. 45, typing leaves it as it is.
            if (this.clearButton.getId() == R.id.ivModifyCleanPhone && this.activity.getCountdownSeconds() == 60) {
                ((MyTextView) this.activity.findCachedView(R.id.btnModifyCode)).setEnabled(true);
                ((MyTextView) this.activity.findCachedView(R.id.btnModifyCode)).setBackground(this.activity.getResources().getDrawable(R.color.green_18));
            }
        } else {
            this.clearButton.setVisibility(View.INVISIBLE);
            // Emptying the phone field disables the button whatever the countdown value.
            if (this.clearButton.getId() == R.id.ivModifyCleanPhone) {
                ((MyTextView) this.activity.findCachedView(R.id.btnModifyCode)).setEnabled(false);
                ((MyTextView) this.activity.findCachedView(R.id.btnModifyCode)).setBackground(this.activity.getResources().getDrawable(R.color.gray_96));
            }
        }
        // Runs for every edit, empty or not, so the confirm button always reflects the latest
        // text.
        ModifyPhoneActivity.refreshConfirmButton(this.activity);
    }
}

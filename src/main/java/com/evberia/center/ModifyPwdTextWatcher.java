/*
 * Keeps an input's clear icon visible only while the input has text, and has the activity recheck
 * its inputs after each edit.
 */
package com.evberia.center;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

public final class ModifyPwdTextWatcher implements TextWatcher {

    final ModifyPwdActivity activity;

    public ModifyPwdTextWatcher(ModifyPwdActivity activity, ImageView iv) {
        this.activity = activity;
        this.icon = iv;
    }

    private ImageView icon;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // afterTextChanged runs next and settles visibility by length, so the icon is hidden again
        // if the field is empty.
        icon.setVisibility(View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.INVISIBLE);
        }
        // Called even when the field is empty.
        ModifyPwdActivity.checkInput(activity);

    }

}

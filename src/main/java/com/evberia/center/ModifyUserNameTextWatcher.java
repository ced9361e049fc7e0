/*
 * Ties the username field's state to its clear icon and to the tvRight text color: sky blue while
 * there is text, gray when empty.
 */
package com.evberia.center;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import app.Welbevel.R;

import com.evberia.view.MyTextView;

public final class ModifyUserNameTextWatcher implements TextWatcher {

    final ModifyUserNameActivity activity;

    public ModifyUserNameTextWatcher(ModifyUserNameActivity activity, ImageView iv) {
        this.activity = activity;
        this.icon = iv;
    }

    private ImageView icon;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Set before afterTextChanged, which then decides the final visibility from the length.
        icon.setVisibility(View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Example: deleting the last character gives length 0, which hides the icon and grays
        // tvRight; typing one character restores both.
        if (s.length() > 0) {
            icon.setVisibility(View.VISIBLE);
            ((MyTextView) activity.findView(R.id.tvRight)).setTextColor(activity.getResources().getColor(R.color.colorcontent_skyblue));
        } else {
            icon.setVisibility(View.INVISIBLE);
            ((MyTextView) activity.findView(R.id.tvRight)).setTextColor(activity.getResources().getColor(R.color.colorcontent_gray));
        }
    }

}

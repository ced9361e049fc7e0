/*
 * Switches the login screen to the rbArtron tab: rbArtron becomes checked with a colorAccent
 * background and white text, while rbMobile is unchecked with no background and colorPrimaryDark
 * text.
 */
package com.evberia.login;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import app.Welbevel.R;

import com.evberia.view.MyTextView;

final class ShowArtronTabAction implements rx.functions.Action1 {
    final LoginActivity activity;

    public final void showArtronTab(Void it) {
        ((RadioButton) activity.findViewById(R.id.rbMobile)).setChecked(false);
        ((RadioButton) activity.findViewById(R.id.rbMobile)).setBackground((Drawable) null);
        ((RadioButton) activity.findViewById(R.id.rbMobile)).setTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        ((RadioButton) activity.findViewById(R.id.rbArtron)).setChecked(true);
        ((RadioButton) activity.findViewById(R.id.rbArtron)).setBackgroundColor(activity.getResources().getColor(R.color.colorAccent));
        ((RadioButton) activity.findViewById(R.id.rbArtron)).setTextColor(activity.getResources().getColor(R.color.white));
        // The two panels are shown one at a time; GONE also drops the phone panel's space from the
        // layout.
        activity.findViewById(R.id.llLoginArtron).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.llLoginPhone).setVisibility(View.GONE);
        ((LinearLayout) activity.findViewById(R.id.voiceVerify)).setVisibility(View.INVISIBLE);
        ((MyTextView) activity.findViewById(R.id.tvForgetPassword)).setVisibility(View.VISIBLE);
    }

    ShowArtronTabAction(LoginActivity activity) {
        this.activity = activity;
    }


    @Override
    public void call(Object value) {
        this.showArtronTab((Void) value);
    }
}

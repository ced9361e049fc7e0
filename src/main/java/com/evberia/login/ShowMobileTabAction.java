/*
 * Switches the login screen to the rbMobile tab: rbMobile becomes checked with a colorAccent
 * background and white text, while rbArtron is unchecked with no background and colorPrimaryDark
 * text.
 */
package com.evberia.login;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RadioButton;

import app.Welbevel.R;

import com.evberia.view.MyTextView;

final class ShowMobileTabAction implements rx.functions.Action1 {
    final LoginActivity activity;

    public final void showMobileTab(Void it) {
        ((RadioButton) activity.findViewById(R.id.rbMobile)).setChecked(true);
        ((RadioButton) activity.findViewById(R.id.rbMobile)).setBackgroundColor(activity.getResources().getColor(R.color.colorAccent));
        ((RadioButton) activity.findViewById(R.id.rbMobile)).setTextColor(activity.getResources().getColor(R.color.white));
        ((RadioButton) activity.findViewById(R.id.rbArtron)).setChecked(false);
        ((RadioButton) activity.findViewById(R.id.rbArtron)).setBackground((Drawable) null);
        ((RadioButton) activity.findViewById(R.id.rbArtron)).setTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        // Shows the phone panel and removes the rbArtron panel from the layout with GONE. The
        // forget-password link is hidden with INVISIBLE, so its space stays, and voiceVerify is
        // left as it was.
        activity.findViewById(R.id.llLoginPhone).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.llLoginArtron).setVisibility(View.GONE);
        ((MyTextView) activity.findViewById(R.id.tvForgetPassword)).setVisibility(View.INVISIBLE);
    }

    ShowMobileTabAction(LoginActivity activity) {
        this.activity = activity;
    }


    @Override
    public void call(Object value) {
        this.showMobileTab((Void) value);
    }
}

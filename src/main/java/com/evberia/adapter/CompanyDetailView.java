/*
 * Builds rows in a layout from extra-info beans and gives each row's text at most one tap action,
 * chosen by the info's type and the islogin flag. The context inflates the rows and reads the
 * colour, while the activity starts the map or sign-in screens. Only rows that get a tap are
 * coloured green_18.
 */
package com.evberia.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.Welbevel.R;

import com.evberia.ac.CompanyDetailActivity;
import com.evberia.ac.LoginActivity;
import com.evberia.ac.MapActivity;
import com.evberia.bean.CompanyDetailExtraInfoBean;

import java.util.List;

/**
 * Fills an auction house's details (CompanyDetailActivity) with one row per extra info: its label
 * and text. By type, a row does more: "map" shows the address on the map, "phone" shows the number
 * only when signed in (else sign-in); a row with a full text shows it when tapped.
 */
public class CompanyDetailView {
    private final Context context;
    private final Activity activity;

    public CompanyDetailView(Context context, CompanyDetailActivity activity) {
        this.context = context;
        this.activity = activity;
    }

    public void fillExtraInfo(LinearLayout layout, List<CompanyDetailExtraInfoBean> infos, int islogin) {
        // A null list returns before anything is cleared, so the layout keeps its earlier rows; an
        // empty list clears it.
        if (infos == null) {
            return;
        }
        layout.removeAllViews();
        for (final CompanyDetailExtraInfoBean info : infos) {
            View row = LayoutInflater.from(context).inflate(R.layout.item_session_extra_info, layout, false);
            ((TextView) row.findViewById(R.id.tvLabelName)).setText(info.getLabelname());
            final TextView text = (TextView) row.findViewById(R.id.tvLabelText);
            text.setText(info.getLabeltext());
            layout.addView(row);
            // The checks run in order and the first match wins. A "map" row or a hidden "phone"
            // row never gets the full-text tap, even when it has a full text. A "phone" row with
            // islogin 1 falls through to the full-text check.
            View.OnClickListener open = null;
            if ("map".equals(info.getType())) {
                open = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.startActivity(new Intent(activity, MapActivity.class).putExtra("address", info.getLabeltext()));
                    }
                };
            } else if ("phone".equals(info.getType()) && islogin != 1) {
                // Replaces the number just set from the label text, so the number stays hidden
                // unless islogin is 1.
                text.setText(R.string.login_to_see);
                open = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                    }
                };
            } else if (!TextUtils.isEmpty(info.getLabelfulltext())) {
                open = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        text.setText(info.getLabelfulltext());
                    }
                };
            }
            if (open != null) {
                text.setTextColor(context.getResources().getColor(R.color.green_18));
                text.setOnClickListener(open);
            }
        }
    }
}

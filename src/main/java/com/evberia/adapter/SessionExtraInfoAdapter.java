/*
 * Rebuilds a layout from extra-info beans. addRow inflates one item_session_extra_info row and
 * returns its text view. bindExtraInfo picks from the type which tap, if any, that view gets, and
 * mapOpener builds the tap that opens MapActivity at one address. Only rows with a tap are
 * coloured green_18.
 */
package com.evberia.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.Welbevel.R;

import com.evberia.ac.CompanyListActivity;
import com.evberia.ac.LoginActivity;
import com.evberia.ac.MapActivity;
import com.evberia.ac.SessionDetailActivity;
import com.evberia.ac.SpecialDetailActivity;
import com.evberia.bean.SessionDetailExtraInfoBean;

import java.util.List;

/**
 * Fills the detail screens of a session or special (SessionDetailActivity, SpecialDetailActivity)
 * with one row per extra info: its label and text. By type, a row opens more: "company" the
 * auction house, "map" the address (and each further address) on the map, "topart" the top arts
 * under the row's title, "price" the text only when signed in (else sign-in); a row with a full
 * text shows it when tapped.
 */
public class SessionExtraInfoAdapter {
	private final Context context;
	private final Activity activity;

	public SessionExtraInfoAdapter(Context context, Activity activity) {
		this.context = context;
		this.activity = activity;
	}

	public void bindExtraInfo(LinearLayout layout, List<SessionDetailExtraInfoBean> infos, int islogin) {
		// A null list returns before clearing, so the earlier rows stay; an empty list clears the
		// layout.
		if (infos == null) {
			return;
		}
		layout.removeAllViews();
		for (final SessionDetailExtraInfoBean info : infos) {
			final TextView text = addRow(layout, info.getLabelname(), info.getLabeltext());
			if ("1".equals(info.getIsitalic())) {
				text.setTypeface(null, Typeface.ITALIC);
			}
			// A null type is read as empty, which matches no type, so only the full-text check can
			// apply to it.
			final String type = info.getType() == null ? "" : info.getType();
			View.OnClickListener open = null;
			// The checks run in order and the first match wins. A "company" row without an organ
			// code falls through to the full-text check. So does a "price" row when islogin is 1.
			if ("company".equals(type) && !TextUtils.isEmpty(info.getOrganCode())) {
				open = new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						activity.startActivity(new Intent(activity, CompanyListActivity.class)
								.putExtra("OrganCode", info.getOrganCode()));
					}
				};
			} else if ("map".equals(type)) {
				open = mapOpener(info.getLabeltext());
			} else if ("topart".equals(type)) {
				open = new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The tap works only on these two detail screens; on any other activity it
						// does nothing.
						if (activity instanceof SessionDetailActivity) {
							((SessionDetailActivity) activity).openTopArts(info.getPushtitle());
						} else if (activity instanceof SpecialDetailActivity) {
							((SpecialDetailActivity) activity).openTopArts(info.getPushtitle());
						}
					}
				};
			} else if ("price".equals(type) && islogin != 1) {
				// Replaces the price text that addRow just set, so the price stays hidden unless
				// islogin is 1.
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
			// Each further address gets its own row below the main one, with an empty label, the
			// green colour and a map tap for that address; a null array adds none.
			if ("map".equals(type) && info.getOtherAddressArray() != null) {
				for (String address : info.getOtherAddressArray()) {
					TextView other = addRow(layout, "", address);
					other.setTextColor(context.getResources().getColor(R.color.green_18));
					other.setOnClickListener(mapOpener(address));
				}
			}
		}
	}

	private TextView addRow(LinearLayout layout, String label, String value) {
		View row = LayoutInflater.from(context).inflate(R.layout.item_session_extra_info, layout, false);
		((TextView) row.findViewById(R.id.tvLabelName)).setText(label);
		TextView text = (TextView) row.findViewById(R.id.tvLabelText);
		text.setText(value);
		layout.addView(row);
		return text;
	}

	/**
	 * Takes the address as a final parameter, so each listener keeps the address it was built for.
	 */
	private View.OnClickListener mapOpener(final String address) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.startActivity(new Intent(activity, MapActivity.class).putExtra("address", address));
			}
		};
	}
}

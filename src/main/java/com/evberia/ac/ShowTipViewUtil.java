package com.evberia.ac;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.Welbevel.R;

import com.evberia.prefs.SharedPrefs;
import com.evberia.view.AssembleListView;

/**
 * The home page's first-run tip: a dimmed layer over the screen that points at the list with the
 * given texts (the empty ones are left out), once at a time. A tap closes it for good ("isHomeFirst"
 * becomes 1).
 */
final class ShowTipViewUtil {
	private ShowTipViewUtil() {
	}

	static void show(Activity activity, AssembleListView listView, String text1, String text2, String text3,
			String text4, String text5) {
		final ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		// The layer's id marks it as present; without this check a second call would stack another
		// layer.
		if (content.findViewById(R.id.llTips) != null) {
			return; // already showing
		}
		// Inflated with content as parent but not attached, so its layout params suit the frame;
		// addView at the end attaches it.
		final View tipView = LayoutInflater.from(activity).inflate(R.layout.view_home_tip, content, false);
		LinearLayout tips = (LinearLayout) tipView.findViewById(R.id.llTips);
		int[] location = new int[2];
		listView.getLocationInWindow(location);
		int[] contentLocation = new int[2];
		content.getLocationInWindow(contentLocation);
		// The top padding lines the tips up with the list: list top minus content top, both in
		// window coordinates. Example: list at 300, content at 75, padding 225.
		tips.setPadding(tips.getPaddingLeft(), location[1] - contentLocation[1], tips.getPaddingRight(), 0);
		for (String text : new String[] { text1, text2, text3, text4, text5 }) {
			if (!TextUtils.isEmpty(text)) {
				TextView tip = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_home_tip, tips, false);
				tip.setText(text);
				tips.addView(tip);
			}
		}
		tipView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				content.removeView(tipView);
				// isHomeFirst is written only here, on the tap that closes the layer.
				SharedPrefs.putInt("isHomeFirst", 1);
			}
		});
		content.addView(tipView);
	}
}

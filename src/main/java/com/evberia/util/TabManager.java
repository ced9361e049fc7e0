package com.evberia.util;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The main screen's tab contents: each tab's view is kept under its flag in one container, and the
 * view last put is the one shown.
 */
public class TabManager {
	private final SparseArray<View> views = new SparseArray<View>();
	private FrameLayout container;

	public void setContainer(FrameLayout container) {
		this.container = container;
	}

	public void putView(int flag, View view) {
		views.put(flag, view);
		// addView throws when the view still has another parent, so it is detached first.
		if (view.getParent() != container) {
			if (view.getParent() != null) {
				((ViewGroup) view.getParent()).removeView(view);
			}
			container.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.MATCH_PARENT));
		}
		for (int i = 0; i < views.size(); i++) {
			// GONE, not INVISIBLE, so the hidden tabs take no part in layout.
			views.valueAt(i).setVisibility(views.valueAt(i) == view ? View.VISIBLE : View.GONE);
		}
	}
}

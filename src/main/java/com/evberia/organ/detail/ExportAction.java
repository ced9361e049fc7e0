/*
 * Opens the extra-detail screen for a bottom-row click, using the name from the detail captured
 * when showDetail subscribed and the activity's current extra items.
 */
package com.evberia.organ.detail;

import android.content.Context;

import com.evberia.model.entity.OrganDetailInfo;
import com.evberia.utils.ActivityNavigator;

import rx.functions.Action1;

final class ExportAction<T> implements Action1 {
	final OrganDetailActivity activity;
	final OrganDetailInfo info;

	ExportAction(OrganDetailActivity activity, OrganDetailInfo info) {
		this.activity = activity;
		this.info = info;
	}

	public final void handleClick(Void _void) {
		// With no extra items the click does nothing.
		if (!this.activity.getExtraItems().isEmpty()) {
			ActivityNavigator.openDetailExtra((Context) this.activity, this.info.getName(), this.activity.getExtraItems());
		}

	}

	@Override
	public void call(Object o) {
		handleClick((Void) o);
	}
}

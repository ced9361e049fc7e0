/*
 * Opens the detail screen of the clicked organization, passing its organCode and the adapter's
 * application context to ActivityNavigator.openOrganDetailQuick.
 */
package com.evberia.adapter;

import android.content.Context;

import com.evberia.model.entity.OrganItemInfo;
import com.evberia.utils.ActivityNavigator;

final class OrganClickHandler<T> implements rx.functions.Action1 {

	final OrganListAdapter adapter;
	final OrganItemInfo organInfo;

	OrganClickHandler(OrganListAdapter adapter, OrganItemInfo organInfo) {
		this.adapter = adapter;
		this.organInfo = organInfo;
	}

	public final void onClick(Void v) {
		Context context = OrganListAdapter.getContext(adapter);
		String organCode = organInfo.getOrganCode();
		// An organization without a code throws a NullPointerException here instead of opening
		// anything.
		if (organCode == null) {
			kotlin.jvm.internal.Intrinsics.throwNpe();
		}
		ActivityNavigator.openOrganDetailQuick(context, organCode);
	}

	@Override
	public void call(Object o) {
		onClick((Void) o);
	}
}

/*
 * Opens the detail screen of the clicked special, passing its specialCode and the adapter's
 * application context to ActivityNavigator.openSpecialDetailQuick.
 */
package com.evberia.adapter;

import android.content.Context;

import com.evberia.model.entity.SpecialItemInfo;
import com.evberia.utils.ActivityNavigator;

final class SpecialClickHandler<T> implements rx.functions.Action1 {

	final SpecialListAdapter adapter;
	final SpecialItemInfo specialInfo;

	SpecialClickHandler(SpecialListAdapter adapter, SpecialItemInfo specialInfo) {
		this.adapter = adapter;
		this.specialInfo = specialInfo;
	}

	public final void onClick(Void v) {
		Context context = SpecialListAdapter.getContext(adapter);
		String specialCode = specialInfo.getSpecialCode();
		// A special without a code throws a NullPointerException here, so nothing opens.
		if (specialCode == null) {
			kotlin.jvm.internal.Intrinsics.throwNpe();
		}
		ActivityNavigator.openSpecialDetailQuick(context, specialCode);
	}

	@Override
	public void call(Object o) {
		onClick((Void) o);
	}
}

/*
 * Forwards a click on an organization entry to the adapter's OrganLetterListener, along with the
 * bound position, the organization's code and its simple name.
 */
package com.evberia.adapter;

import com.evberia.model.entity.OrganLetterItemInfo;

@SuppressWarnings("unused")
final class OrganLetterClickHandler<T> implements rx.functions.Action1 {

	final OrganLetterAdapter adapter;
	final int position;
	final OrganLetterItemInfo organInfo;

	OrganLetterClickHandler(OrganLetterAdapter adapter, int position, OrganLetterItemInfo organInfo) {
		this.adapter = adapter;
		this.position = position;
		this.organInfo = organInfo;
	}

	public final void onClick(Void v) {
		OrganLetterListener listener = adapter.getListener();
		// With no listener registered, the click is silently dropped, unlike in the folder
		// handler.
		if (listener != null) {
			listener.onOrganSelected(position, organInfo.getOrganCode(), organInfo.getSimpleName());
		}
	}

	@Override
	public void call(Object o) {
		onClick((Void) o);
	}
}

/*
 * Finishes the detail activity when a throttled back-button click arrives; call casts the emitted
 * value and discards it.
 */
package com.evberia.organ.detail;

import rx.functions.Action1;

final class CloseAction<T> implements Action1 {
	final OrganDetailActivity activity;

	CloseAction(OrganDetailActivity activity) {
		this.activity = activity;
	}

	public final void handleClick(Void _void) {
		this.activity.finish();
	}

	@Override
	public void call(Object o) {
		handleClick((Void) o);
	}
}

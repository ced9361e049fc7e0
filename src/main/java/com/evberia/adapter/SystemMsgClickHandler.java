/*
 * Relays a row click to the adapter's openPushTarget for the message captured when the row was
 * bound. The Void item carries nothing and is ignored.
 */
package com.evberia.adapter;

import com.evberia.model.entity.SystemMsgInfo;

final class SystemMsgClickHandler<T> implements rx.functions.Action1 {

	final SystemMsgAdapter adapter;
	final SystemMsgInfo.SystemMsgItemInfo msgItemInfo;

	SystemMsgClickHandler(SystemMsgAdapter adapter, SystemMsgInfo.SystemMsgItemInfo msgItemInfo) {
		this.adapter = adapter;
		this.msgItemInfo = msgItemInfo;
	}

	public final void onClick(Void v) {
		adapter.openPushTarget(msgItemInfo);
	}

	@Override
	public void call(Object o) {
		onClick((Void) o);
	}
}

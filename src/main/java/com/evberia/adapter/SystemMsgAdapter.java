/*
 * Binds system messages to rows that show the message text and creation time, and makes each whole
 * row clickable. A click passes through a throttle, the activity's destroy lifecycle, a delay and
 * the main-thread scheduler. SystemMsgClickHandler then calls openPushTarget, which picks a detail
 * screen or a web page from the message's push type. There is no fragment variant, so the activity
 * is required.
 */
package com.evberia.adapter;

import android.content.Context;
import android.view.View;

import app.Welbevel.R;

import com.evberia.app.MyApp;
import com.evberia.model.entity.SystemMsgInfo;
import com.evberia.ui.base.BaseActivity;
import com.evberia.utils.ActivityNavigator;
import com.evberia.utils.AndroidUtils;
import com.evberia.view.MyTextView;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class SystemMsgAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<SystemMsgInfo.SystemMsgItemInfo, com.chad.library.adapter.base.BaseViewHolder> {

	/**
	 * Serves as the context for web links and as the lifecycle source for click streams.
	 */
	private final BaseActivity activityRef;
	private Context appContext;

	public SystemMsgAdapter(List<SystemMsgInfo.SystemMsgItemInfo> messages, BaseActivity activity) {
		super(R.layout.item_system_msg, messages);
		this.activityRef = activity;
		this.appContext = MyApp.getInstance();
	}

	/**
	 * Picks the target by exact, case-sensitive match on pushType. "art", "special", "session" and
	 * "company" open detail screens with the message id, and "link" opens a web page; a null or
	 * any other type does nothing.
	 */
	public final void openPushTarget(SystemMsgInfo.SystemMsgItemInfo msgItemInfo) {
		kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(msgItemInfo, "msgItemInfo");
		String pushType = msgItemInfo.getPushType();
		if (kotlin.jvm.internal.Intrinsics.areEqual((Object) pushType, (Object) "art")) {
			Context context = appContext;
			String id = msgItemInfo.getId();
			// A missing id throws a NullPointerException; the next three branches behave the same
			// way.
			if (id == null) {
				kotlin.jvm.internal.Intrinsics.throwNpe();
			}
			ActivityNavigator.openArtDetailQuick(context, id);
		} else if (kotlin.jvm.internal.Intrinsics.areEqual((Object) pushType, (Object) "special")) {
			Context context2 = appContext;
			String id2 = msgItemInfo.getId();
			if (id2 == null) {
				kotlin.jvm.internal.Intrinsics.throwNpe();
			}
			ActivityNavigator.openSpecialDetailQuick(context2, id2);
		} else if (kotlin.jvm.internal.Intrinsics.areEqual((Object) pushType, (Object) "session")) {
			Context context3 = appContext;
			String id3 = msgItemInfo.getId();
			if (id3 == null) {
				kotlin.jvm.internal.Intrinsics.throwNpe();
			}
			ActivityNavigator.openAuctionDetailQuick(context3, id3);
		} else if (kotlin.jvm.internal.Intrinsics.areEqual((Object) pushType, (Object) "company")) {
			Context context4 = appContext;
			String id4 = msgItemInfo.getId();
			if (id4 == null) {
				kotlin.jvm.internal.Intrinsics.throwNpe();
			}
			ActivityNavigator.openOrganDetailQuick(context4, id4);
		} else if (kotlin.jvm.internal.Intrinsics.areEqual((Object) pushType, (Object) "link")) {
			// Only this branch uses the activity rather than the application context, and it
			// passes the message text and title along with the link.
			Context context5 = activityRef;
			String pushLink = msgItemInfo.getPushLink();
			if (pushLink == null) {
				kotlin.jvm.internal.Intrinsics.throwNpe();
			}
			ActivityNavigator.openCommonWeb(context5, pushLink, msgItemInfo.getPushMsg(), msgItemInfo.getPushTitle());
		}
	}

	@Override
	protected void convert(com.chad.library.adapter.base.BaseViewHolder baseViewHolder, SystemMsgInfo.SystemMsgItemInfo msgItemInfo) {
		kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(baseViewHolder, "baseViewHolder");
		kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(msgItemInfo, "msgItemInfo");

		// Views are found on itemView directly, and the whole row is the click target rather than
		// an inner layout.
		View itemView = baseViewHolder.itemView;
		((MyTextView) itemView.findViewById(R.id.tvMsg)).setText(msgItemInfo.getPushMsg());
		((MyTextView) itemView.findViewById(R.id.tvTime)).setText(msgItemInfo.getCreateTime());

		// With a 500 ms throttle and a 300 ms delay, a tap at 0 ms reaches the handler about 300
		// ms later, and any further taps before 500 ms are dropped.
		rx.Observable<Void> clickObs =
				com.jakewharton.rxbinding.view.RxView.clicks(itemView)
						.throttleFirst(AndroidUtils.getIntegerRes(appContext, R.integer.click_throttle).longValue(), TimeUnit.MILLISECONDS)
						.compose((rx.Observable.Transformer) this.activityRef.bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY))
						.delay(AndroidUtils.getIntegerRes(this.appContext, R.integer.click_delay).longValue(), TimeUnit.MILLISECONDS)
						.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
		clickObs.subscribe(new SystemMsgClickHandler(this, msgItemInfo));
	}
}

/*
 * Binds organization rows: the name with the search keyword colored, two badges shown or hidden by
 * flags, and a click stream that opens the organization's detail. setKeywords stores the keyword
 * and swaps in new data, so later binds highlight against that keyword. Clicks are throttled, cut
 * off at fragment detach or activity destroy, delayed, and then handled on the main thread by
 * OrganClickHandler.
 */
package com.evberia.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import app.Welbevel.R;

import com.evberia.app.MyApp;
import com.evberia.model.entity.OrganItemInfo;
import com.evberia.ui.base.BaseActivity;
import com.evberia.ui.base.BaseFragment;
import com.evberia.utils.AndroidUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class OrganListAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<OrganItemInfo, com.chad.library.adapter.base.BaseViewHolder> {

	private final List<OrganItemInfo> organs;
	private final BaseActivity activity;
	private final BaseFragment fragment;
	/**
	 * Null until setKeywords is first called; while it is null or empty, no highlighting is done.
	 */
	private String keywords;
	private final Context appContext;

	/**
	 * This constructor passes no activity, so the fragment must be non-null for click binding to
	 * work.
	 */
	public OrganListAdapter(List<? extends OrganItemInfo> organs, BaseFragment fragment) {
		this(organs, null, fragment);
	}

	public OrganListAdapter(List<? extends OrganItemInfo> organs, BaseActivity activity, BaseFragment fragment) {
		super(R.layout.item_organ, (List<OrganItemInfo>) organs);
		this.organs = (List<OrganItemInfo>) organs;
		this.activity = activity;
		this.fragment = fragment;
		this.appContext = MyApp.getInstance();
	}

	/**
	 * Static accessor that the click handler uses to reach the private application context.
	 */
	public static final Context getContext(OrganListAdapter adapter) {
		return adapter.appContext;
	}

	@Override
	protected void convert(com.chad.library.adapter.base.BaseViewHolder baseViewHolder, OrganItemInfo itemInfo) {
		kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(baseViewHolder, "baseViewHolder");
		kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(itemInfo, "itemInfo");

		// 机构名称
		TextView organ_name_view = (TextView) baseViewHolder.getView(R.id.tvName);
		SpannableStringBuilder ssb = new SpannableStringBuilder(itemInfo.getName());
		if (!TextUtils.isEmpty(keywords)) {
			// Case-sensitive search for the first occurrence only. For the name "City Art Museum"
			// and the keyword "Art", index is 5 and the span covers 5 to 8.
			int index = kotlin.text.StringsKt.indexOf(ssb, keywords, 0, false);
			if (index != -1) {
				ForegroundColorSpan foregroundColorSpan =
						new ForegroundColorSpan(appContext.getResources().getColor(R.color.search_keywords));
				ssb.setSpan(foregroundColorSpan, index, index + keywords.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		organ_name_view.setText(ssb);

		// 标签
		View zp = baseViewHolder.getView(R.id.flZhongPai);
		// The badge shows if either of the two flag getters equals 1. Otherwise it is set to GONE,
		// so a reused row does not keep a stale badge.
		if (itemInfo.isZhongpai() == 1 || itemInfo.getIsZhongpai() == 1) {
			zp.setVisibility(View.VISIBLE);
		} else {
			zp.setVisibility(View.GONE);
		}
		View bz = baseViewHolder.getView(R.id.flStandard);
		// The standard badge follows the same either-getter rule.
		if (itemInfo.isStandard() == 1 || itemInfo.getIsStandard() == 1) {
			bz.setVisibility(View.VISIBLE);
		} else {
			bz.setVisibility(View.GONE);
		}

		// 点击事件
		View itemLayout = baseViewHolder.getView(R.id.linearLayout);
		rx.Observable<Void> clickObs;
		com.trello.rxlifecycle.LifecycleTransformer lifecycleHandler;
		// When a fragment is given, its detach ends the click stream; otherwise activity destroy
		// does.
		if (this.fragment != null) {
			lifecycleHandler = fragment.bindUntilEvent(com.trello.rxlifecycle.android.FragmentEvent.DETACH);
			kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(lifecycleHandler, "fragment.bindUntilEvent(FragmentEvent.DETACH)");
		} else {
			lifecycleHandler = activity.bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY);
			kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(lifecycleHandler, "activity!!.bindUntilEvent(ActivityEvent.DESTROY)");
		}
		clickObs = com.jakewharton.rxbinding.view.RxView.clicks(itemLayout);
		final long throttleMillis = AndroidUtils.getIntegerRes(this.appContext, R.integer.click_throttle).longValue();
		final long displayDelay = AndroidUtils.getIntegerRes(this.appContext, R.integer.click_delay).longValue();
		// throttleFirst drops repeat taps inside the click_throttle window, and delay waits
		// click_delay milliseconds before the handler runs on the main thread.
		clickObs.throttleFirst(throttleMillis, TimeUnit.MILLISECONDS)
				.compose((rx.Observable.Transformer) lifecycleHandler)
				.delay(displayDelay, TimeUnit.MILLISECONDS)
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(new OrganClickHandler(this, itemInfo));
	}

	/**
	 * data replaces whatever list was shown before. A null keywords string is rejected, while an
	 * empty one turns highlighting off.
	 */
	public final void setKeywords(List<? extends OrganItemInfo> data, String keywords) {
		kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(keywords, "keywords");

		this.keywords = keywords;
		setNewData((List) data);
	}
}

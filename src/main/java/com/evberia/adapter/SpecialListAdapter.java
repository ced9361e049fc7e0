/*
 * Binds special entries to rows that show an indented title, a status icon, an optional total, a
 * cover image, extra-info items and a click target that opens the special's detail. Image loading,
 * the extra-info binder and the click stream's lifecycle all use the fragment when one was given,
 * and the activity otherwise. Unlike the other list adapters here, the click stream is throttled
 * but not delayed before SpecialClickHandler runs on the main thread.
 */
package com.evberia.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.Welbevel.R;

import com.evberia.app.MyApp;
import com.evberia.model.entity.SpecialItemInfo;
import com.evberia.ui.base.BaseActivity;
import com.evberia.ui.base.BaseFragment;
import com.evberia.utils.AndroidUtils;
import com.evberia.utils.ImageLoader;
import com.evberia.view.util.SpaceItemDecoration;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class SpecialListAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<SpecialItemInfo, com.chad.library.adapter.base.BaseViewHolder> {

	private final List<SpecialItemInfo> specials;
	private final BaseActivity activity;
	private final BaseFragment fragment;
	private final Context appContext;

	private final SpaceItemDecoration textDecorator;

	public SpecialListAdapter(List<SpecialItemInfo> specials, BaseActivity activity) {
		this(specials, activity, null);
	}

	public SpecialListAdapter(List<SpecialItemInfo> specials, BaseActivity activity, BaseFragment fragment) {
		super(R.layout.item_special_list, specials);
		this.specials = specials;
		this.activity = activity;
		this.fragment = fragment;
		this.appContext = MyApp.getInstance();
		this.textDecorator = new SpaceItemDecoration(AndroidUtils.dpToPx(this.appContext, 13.0F));
	}

	/**
	 * Static accessor that the click handler uses to reach the private application context.
	 */
	public static final Context getContext(SpecialListAdapter adapter) {
		return adapter.appContext;
	}

	@Override
	protected void convert(com.chad.library.adapter.base.BaseViewHolder baseViewHolder, SpecialItemInfo specialItemInfo) {
		kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(baseViewHolder, "baseViewHolder");
		kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(specialItemInfo, "specialItemInfo");

		// 内容
		SpannableStringBuilder ssb = new SpannableStringBuilder(specialItemInfo.getName());
		// The span covers index 0 to 1, so it needs at least one character; an empty name gets no
		// span.
		if (ssb.length() > 0) {
			// LeadingMarginSpan.Standard(58 dp, 0) indents only the first line by 58 dp, and
			// wrapped lines start at the left edge.
			ssb.setSpan(new LeadingMarginSpan.Standard(AndroidUtils.dpToPx(this.appContext, 58.0F), 0), 0, 1,  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		baseViewHolder.setText(R.id.tvTitle, ssb);

		// 状态
		switch (specialItemInfo.getStatus()) {
			case 1: {
				baseViewHolder.setImageResource(R.id.ivStatus, R.drawable.icon_status_1);
				break;
			}
			case 2: {
				baseViewHolder.setImageResource(R.id.ivStatus, R.drawable.icon_status_2);
				break;
			}
			case 3: {
				baseViewHolder.setImageResource(R.id.ivStatus, R.drawable.icon_status_3);
				break;
			}
			case 4: {
				baseViewHolder.setImageResource(R.id.ivStatus, R.drawable.icon_status_4);
				break;
			}
			case 5: {
				baseViewHolder.setImageResource(R.id.ivStatus, R.drawable.icon_status_5);
				break;
			}
		}
		// Total
		TextView totalView = (TextView) baseViewHolder.getView(R.id.tvTotal);
		// INVISIBLE rather than GONE keeps the view's space in the layout when there is no total.
		if (TextUtils.isEmpty(specialItemInfo.getTotal())) {
			totalView.setVisibility(View.INVISIBLE);
		} else {
			totalView.setVisibility(View.VISIBLE);
			totalView.setText(specialItemInfo.getTotal());
		}
		// pic
		ImageView coverView = (ImageView) baseViewHolder.getView(R.id.ivCover);
		// The two-argument constructor leaves fragment null, so in that case the activity is used
		// for loading.
		if (fragment != null) {
			ImageLoader.loadFragmentImage(fragment, specialItemInfo.getCoverPic(), coverView);
		} else {
			ImageLoader.loadImage(activity, specialItemInfo.getCoverPic(), coverView);
		}

		// 特殊附加信息
		LinearLayout llExtraInfo = (LinearLayout) baseViewHolder.getView(R.id.llExtraInfo);
		// A new binder is built on every bind, from the fragment if present and from the activity
		// otherwise, and fills llExtraInfo from the item's extra info.
		ExtraInfoBinder extraInfoBinder;
		if (fragment != null) {
			extraInfoBinder = new ExtraInfoBinder(fragment);
		} else {
			extraInfoBinder = new ExtraInfoBinder(activity);
		}
		extraInfoBinder.bindItems(llExtraInfo, specialItemInfo.getExtraInfo());

		// 点击事件
		View itemView = baseViewHolder.getView(R.id.linearLayout);
		rx.Observable<Void> observable;
		com.trello.rxlifecycle.LifecycleTransformer lifecycleHandler;
		if (fragment != null) {
			lifecycleHandler = fragment.bindUntilEvent(com.trello.rxlifecycle.android.FragmentEvent.DETACH);
			kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(lifecycleHandler, "fragment.bindUntilEvent(FragmentEvent.DETACH)");
		} else {
			lifecycleHandler = activity.bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY);
			kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(lifecycleHandler, "activity!!.bindUntilEvent(ActivityEvent.DESTROY)");
		}
		observable = com.jakewharton.rxbinding.view.RxView.clicks(itemView);
		long throttleMillis = AndroidUtils.getIntegerRes(appContext, R.integer.click_throttle).longValue();
		// throttleFirst keeps the first tap in each click_throttle window. With no delay step, the
		// handler runs as soon as the main thread takes the event.
		observable.throttleFirst(throttleMillis, TimeUnit.MILLISECONDS)
				.compose((rx.Observable.Transformer) lifecycleHandler)
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(new SpecialClickHandler(this, specialItemInfo));
	}
}

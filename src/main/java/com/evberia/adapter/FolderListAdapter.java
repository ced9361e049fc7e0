/*
 * Binds folders to rows that show each folder's name and count, with one selected row highlighted.
 * Each bind subscribes the row's clicks to a throttled, delayed Rx stream. The stream ends at
 * fragment detach or, when there is no fragment, at activity destroy, and each click that gets
 * through goes to FolderClickHandler. That handler moves the selection through
 * setSelectedPosition, which redraws every row, and then calls the listener, which must be set
 * beforehand.
 */
package com.evberia.adapter;

import android.content.Context;
import android.widget.LinearLayout;

import app.Welbevel.R;

import com.evberia.app.MyApp;
import com.evberia.model.entity.FolderInfo;
import com.evberia.ui.base.BaseActivity;
import com.evberia.ui.base.BaseFragment;
import com.evberia.utils.AndroidUtils;
import com.evberia.view.MyTextView;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class FolderListAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<FolderInfo, com.chad.library.adapter.base.BaseViewHolder> {

	private final List<FolderInfo> folders;
	private final BaseActivity activity;
	private final BaseFragment fragment;
	private final Context appContext;

	/**
	 * -1 means no row is selected.
	 */
	private Integer selectedPosition;
	private FolderClickListener listener;

	public FolderListAdapter(List<FolderInfo> folders, BaseActivity activity) {
		this(folders, activity, null);
	}

	public FolderListAdapter(List<FolderInfo> folders, BaseActivity activity, BaseFragment fragment) {
		super(R.layout.item_folder, folders);
		this.folders = folders;
		this.activity = activity;
		this.fragment = fragment;
		this.selectedPosition = -1;
		this.appContext = MyApp.getInstance();
	}

	public final FolderClickListener getListener() {
		return this.listener;
	}

	/**
	 * notifyDataSetChanged rebinds every row, so the old highlight clears and the new one appears.
	 */
	public final void setSelectedPosition(int position) {
		this.selectedPosition = position;
		notifyDataSetChanged();
	}

	public final void setListener(FolderClickListener listener) {
		this.listener = listener;
	}

	@Override
	protected void convert(com.chad.library.adapter.base.BaseViewHolder baseViewHolder, FolderInfo folderInfo) {
		kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(baseViewHolder, "baseViewHolder");
		kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(folderInfo, "folderInfo");

		// Captured now and stored in the click handler, so a click reports the position the row
		// had when it was last bound.
		final int adapterPosition = baseViewHolder.getAdapterPosition();

		// 内容
		((MyTextView) baseViewHolder.getView(R.id.tvItemDir)).setText(folderInfo.getName());
		((MyTextView) baseViewHolder.getView(R.id.tvCount)).setText(String.valueOf(folderInfo.getCollectionnum()));

		// 点击选中
		final LinearLayout linearLayout = (LinearLayout) baseViewHolder.getView(R.id.llItemDir);
		// areEqual boxes the int and compares it by value with the Integer. With selectedPosition
		// at 2, only the row bound at position 2 gets gray_f3.
		if (kotlin.jvm.internal.Intrinsics.areEqual(adapterPosition, this.selectedPosition) == true) {
			linearLayout.setBackgroundResource(R.color.gray_f3);
		} else {
			linearLayout.setBackgroundResource(R.color.white);
		}

		rx.Observable<Void> obs;
		com.trello.rxlifecycle.LifecycleTransformer lifecycleHandler;
		// A fragment, when given, takes precedence. The two-argument constructor passes none, so
		// activity must then be non-null.
		if (this.fragment != null) {
			lifecycleHandler = fragment.bindUntilEvent(com.trello.rxlifecycle.android.FragmentEvent.DETACH);
			kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(lifecycleHandler, "fragment.bindUntilEvent(FragmentEvent.DETACH)");
		} else {
			lifecycleHandler = activity.bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY);
			kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(lifecycleHandler, "activity!!.bindUntilEvent(ActivityEvent.DESTROY)");
		}
		obs = com.jakewharton.rxbinding.view.RxView.clicks(linearLayout);
		final long throttleMillis = AndroidUtils.getIntegerRes(this.appContext, R.integer.click_throttle).longValue();
		final long displayDelay = AndroidUtils.getIntegerRes(this.appContext, R.integer.click_delay).longValue();
		// throttleFirst keeps the first click in each window and drops the rest: with a 500 ms
		// window, clicks at 0 and 300 ms yield one event. delay then postpones that event, and
		// observeOn moves it to the main thread for the handler's UI work.
		obs.throttleFirst(throttleMillis, TimeUnit.MILLISECONDS)
				.compose((rx.Observable.Transformer) lifecycleHandler)
				.delay(displayDelay, TimeUnit.MILLISECONDS)
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(new FolderClickHandler(this, adapterPosition, folderInfo));
	}

	/**
	 * Replaces the shown list through setNewData; the check rejects a null list.
	 */
	public final void refreshData(List<FolderInfo> dataList) {
		kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(dataList, "dataList");
		setNewData(dataList);
	}
}

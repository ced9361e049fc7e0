/*
 * Shows search status options as tappable chips with a single selection, held in selectedPosition
 * and shared with ItemClickAction. The constructor preselects the item flagged as default. convert
 * styles each row as selected or unselected by comparing its adapter position with
 * selectedPosition, and attaches a throttled, delayed, lifecycle-bound click stream. A click
 * updates the selection, notifies the OnItemSelectedListener and redraws all rows.
 */
package com.evberia.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import app.Welbevel.R;
import com.evberia.app.MyApp;
import com.evberia.model.entity.SearchArtStatusInfo;
import com.evberia.ui.base.BaseActivity;
import com.evberia.ui.base.BaseFragment;
import com.evberia.utils.AndroidUtils;
import com.evberia.view.MyTextView;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class SearchStatusAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<SearchArtStatusInfo.SearchStatusDatasBean, com.chad.library.adapter.base.BaseViewHolder> {
    private final BaseActivity activity;
    private final BaseFragment fragment;
    private final Context appContext;
    /**
     * -1 means nothing is selected; no row matches it, since adapter positions start at 0.
     */
    private int selectedPosition;
    private final List<SearchArtStatusInfo.SearchStatusDatasBean> datas;
    /**
     * Index of the default item at construction, or -1; nothing changes it afterwards, unlike
     * selectedPosition.
     */
    private int defaultPosition;
    private OnItemSelectedListener itemSelectListener;

    public SearchStatusAdapter(List<SearchArtStatusInfo.SearchStatusDatasBean> data, BaseFragment fragment) {
        this(data, (BaseActivity) null, fragment);
    }

    public SearchStatusAdapter(List<SearchArtStatusInfo.SearchStatusDatasBean> data, BaseActivity activity, BaseFragment fragment) {
        super(R.layout.item_search_status, data);
        this.datas = data;
        this.activity = activity;
        this.fragment = fragment;
        this.selectedPosition = -1;
        this.defaultPosition = -1;
        Context context = (Context) MyApp.getInstance();
        this.appContext = context;
        int index = 0;

        // the item flagged as default starts out selected
        for(int lastIndex = this.datas.size() - 1; index <= lastIndex; ++index) {
            // If several items are flagged, the last one wins, because later matches overwrite
            // both fields. With none flagged, both stay -1 and no row is drawn as selected.
            if (this.datas.get(index).isDefault() == 1) {
                this.selectedPosition = index;
                this.defaultPosition = index;
            }
        }

    }

    public final OnItemSelectedListener getItemSelectListener() {
        return this.itemSelectListener;
    }

    public final void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public final void setItemSelectListener(OnItemSelectedListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    @Override
    protected void convert(final com.chad.library.adapter.base.BaseViewHolder baseViewHolder, SearchArtStatusInfo.SearchStatusDatasBean artItemInfo) {
        baseViewHolder.setText(R.id.tv_status_name, (CharSequence) artItemInfo.getText());

        MyTextView statusView = (MyTextView) baseViewHolder.getView(R.id.tv_status_name);
        // Captured at bind time; ItemClickAction uses it both as the new selection and as the
        // position reported to the listener.
        final int pos = baseViewHolder.getAdapterPosition();
        // The selected row gets the filled shape and white text; every other row gets the
        // unselected shape and dark text, so a rebind after a selection change restyles all rows.
        if (this.selectedPosition == pos) {
            statusView.setBackground(ContextCompat.getDrawable(this.appContext, R.drawable.shape_status_selected));
            statusView.setTextColor(ContextCompat.getColor(this.appContext, R.color.white));
        } else {
            statusView.setBackground(ContextCompat.getDrawable(this.appContext, R.drawable.shape_status_unselected));
            statusView.setTextColor(ContextCompat.getColor(this.appContext, R.color.black_27));
        }

        rx.Observable<Void> clicks = com.jakewharton.rxbinding.view.RxView.clicks((View) statusView);
        com.trello.rxlifecycle.LifecycleTransformer binder;
        // Ends the click stream on fragment detach or, for an activity-only adapter, on activity
        // destroy.
        if (this.fragment != null) {
            binder = this.fragment.bindUntilEvent(com.trello.rxlifecycle.android.FragmentEvent.DETACH);
        } else {
            binder = this.activity.bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY);
        }

        Long t1 = AndroidUtils.getIntegerRes(this.appContext, R.integer.click_throttle);
        // throttleFirst keeps the first tap in each click_throttle window and drops the rest.
        rx.Observable throttleClicks = clicks.throttleFirst(t1.longValue() , TimeUnit.MILLISECONDS).compose((rx.Observable.Transformer) binder);

        Long t2 = AndroidUtils.getIntegerRes(this.appContext, R.integer.click_delay);
        // After click_delay the event is moved back to the main thread, because delay emits on
        // RxJava's computation scheduler and ItemClickAction calls notifyDataSetChanged.
        throttleClicks.delay(t2.longValue(), TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ItemClickAction(this,pos));
    }

    public final int getSelectedPosition() {
        return this.selectedPosition;
    }

    public final int getDefaultPosition() {
        return this.defaultPosition;
    }

    public final List<SearchArtStatusInfo.SearchStatusDatasBean> getDatas() {
        return this.datas;
    }
}

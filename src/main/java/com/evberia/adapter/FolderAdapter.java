/*
 * Shows folders in item_mydir rows, each with a name, an item count, a notice dot and three
 * throttled click streams for rename, delete and open. Each stream is tied to the fragment's
 * detach or, without a fragment, the activity's destroy, and is delayed by click_delay. On the
 * main thread it reaches a small action object, which looks up the folder by index in the current
 * list and calls the listener set through setListener. setFolders swaps the list and redraws.
 */
package com.evberia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.Welbevel.R;

import com.evberia.app.MyApp;
import com.evberia.model.entity.FolderInfo;
import com.evberia.ui.base.BaseActivity;
import com.evberia.ui.base.BaseFragment;
import com.evberia.utils.AndroidUtils;
import com.evberia.view.MyTextView;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class FolderAdapter extends BaseAdapter {

    private final Context context;
    private final BaseFragment fragment;
    private final BaseActivity activity;
    /**
     * May be null; getCount then reports no rows.
     */
    private List<FolderInfo> folders;
    private FolderActionListener listener;

    public final FolderActionListener getListener() {
        return listener;
    }

    public final void setListener(FolderActionListener listener) {
        this.listener = listener;
    }

    public final void setFolders(List<FolderInfo> list) {
        // Only the reference is replaced, so click actions created earlier read the new list
        // through their stored index.
        folders = list;
        notifyDataSetChanged();
    }

    public FolderAdapter(List<FolderInfo> folders, BaseActivity activity, BaseFragment fragment) {
        this.folders = folders;
        this.activity = activity;
        this.fragment = fragment;
        this.context = (Context) MyApp.getInstance();
    }

    public final List<FolderInfo> getFolders() {
        return folders;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return folders!=null ? folders.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Reads the current list directly, so i must be below getCount.
        return folders.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id.
        return (long) i;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        // Inflation uses the activity as context, so activity must be non-null even when a
        // fragment is given; every call inflates a new row with its own click subscriptions.
        LayoutInflater inflater = LayoutInflater.from((Context) activity);
        View view  = inflater.inflate(R.layout.item_mydir, null);
        MyTextView dirName = (MyTextView) view.findViewById(R.id.tvItemDir);
        dirName.setText((CharSequence) folders.get(index).getName());
        MyTextView tv_item_dir_num = (MyTextView)view.findViewById(R.id.tvItemDirNum);
        StringBuilder sb = new StringBuilder();
        // The count is followed by the counter 件, e.g. 12 becomes "12件".
        sb.append(folders.get(index).getCollectionnum());
        sb.append("件");
        tv_item_dir_num.setText(sb.toString());
        ImageView iv_hasnew = (ImageView) view.findViewById(R.id.ivDot);
        // Only isnotice 1 shows the dot; every other value hides it.
        if (folders.get(index).getIsnotice()==1) {
            iv_hasnew.setVisibility(View.VISIBLE);
        } else {
            iv_hasnew.setVisibility(View.GONE);
        }
        // Subscriptions end when the fragment detaches or, without a fragment, when the activity
        // is destroyed.
        LifecycleTransformer lifecycleTransformer;
        if (fragment != null) {
            lifecycleTransformer = fragment.bindUntilEvent(FragmentEvent.DETACH);
        } else {
            lifecycleTransformer = activity.bindUntilEvent(ActivityEvent.DESTROY);
        }
        MyTextView tvRename = (MyTextView) view.findViewById(R.id.tvRename);
        rx.Observable<Void> clicks = com.jakewharton.rxbinding.view.RxView.clicks((View) tvRename);
        Long throttle = AndroidUtils.getIntegerRes(context, R.integer.click_throttle);
        // The first tap in each click_throttle window passes and then waits click_delay ms; delay
        // moves it off the main thread, so observeOn brings it back before the listener runs.
        clicks.throttleFirst(throttle, TimeUnit.MILLISECONDS).compose((rx.Observable.Transformer) lifecycleTransformer).delay(
                AndroidUtils.getIntegerRes(context, R.integer.click_delay), TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new FolderRenameClick(this, index));
        MyTextView tvDetele = (MyTextView)view.findViewById(R.id.tvDetele);
        rx.Observable<Void> dircDeleteClicks = com.jakewharton.rxbinding.view.RxView.clicks((View) tvDetele);
        Long throttle1 = AndroidUtils.getIntegerRes(context, R.integer.click_throttle);
        dircDeleteClicks.throttleFirst(throttle1, TimeUnit.MILLISECONDS).compose((rx.Observable.Transformer) lifecycleTransformer).delay(
                AndroidUtils.getIntegerRes(context, R.integer.click_delay), TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new FolderDeleteClick(this, index));
        // A tap anywhere on the row container opens the folder.
        LinearLayout llItemDir = (LinearLayout)view.findViewById(R.id.llItemDir);
        rx.Observable<Void> dircOpenClicks = com.jakewharton.rxbinding.view.RxView.clicks((View) llItemDir);
        Long throttle2 = AndroidUtils.getIntegerRes(context, R.integer.click_throttle);
        dircOpenClicks.throttleFirst(throttle2, TimeUnit.MILLISECONDS).compose((rx.Observable.Transformer) lifecycleTransformer).delay(
                AndroidUtils.getIntegerRes(context, R.integer.click_delay), TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new FolderOpenClick(this, index));
        return view;

    }
}

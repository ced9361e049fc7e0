/*
 * Hosts the auction-house picker in a dialog. When the activity is created, it embeds a
 * TotalOrganFragment in the fl_organ container and gives it the list stored by setOrganItems and
 * an OrganListClickListener. It also sets the title, passes the title bar to setDragView and wires
 * the cancel button. View lookups go through a per-instance id cache that onDestroyView clears.
 */
package com.evberia.home.art;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.Welbevel.R;

import com.evberia.model.entity.OrganLetterItemInfo;
import com.evberia.organ.total.TotalOrganFragment;
import com.evberia.ui.base.BaseAnimDialogFragment;
import com.evberia.view.MyTextView;
import com.jakewharton.rxbinding.view.RxView;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 拍卖机构列表
 */
public final class OrganListDialogFragment extends BaseAnimDialogFragment {
    public static final OrganListDialogFactory FACTORY = new OrganListDialogFactory(null);
    private TotalOrganFragment organFragment;
    private ArrayList<OrganLetterItemInfo> organItems;
    private HashMap viewCache3;

    /**
     * Works like ArtFragment.findCachedView, but uses this dialog's own cache.
     */
    @Override
    public View findCachedView(int i) {
        if (viewCache3 == null) viewCache3 = new HashMap<>();
        View view = (View) viewCache3.get(i);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                view = null;
            } else {
                view = rootView.findViewById(i);
                viewCache3.put(i, view);
            }
        }
        return view;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_total_title, container, false);
        return view;
    }

    /**
     * 设置机构列表的点击监听
     */
    public final void onItemRemoved() {
        // Installs OrganListClickListener on the embedded fragment; organFragment is null until
        // onActivityCreated, which calls this right after creating it.
        organFragment.setItemClickListener(new OrganListClickListener());

    }



    public final void setOrganItems(ArrayList<OrganLetterItemInfo> items) {
        // A null argument is ignored and the stored list is kept; the list is read in
        // onActivityCreated.
        if (items != null) organItems = items;
    }



    @Override
    public void clearViewCache() {
        if (viewCache3 != null) viewCache3.clear();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A new TotalOrganFragment is created each time the activity is created.
        organFragment = new TotalOrganFragment();
        getChildFragmentManager().beginTransaction()
                .add(R.id.fl_organ, organFragment)
                .commit();
        // commit() schedules the transaction instead of running it at once, so the letters and
        // click listener are set on the instance before it is attached.
        organFragment.setLetters(organItems);
        onItemRemoved();

        ((MyTextView) findCachedView(R.id.tvTitle)).setText(getString(R.string.select_organ));
        setDragView(findCachedView(R.id.rlTitle));
        // Cancel taps are throttled to one per 1000 ms, with no added delay, and stop at DETACH.
        RxView.clicks(findCachedView(R.id.llCancel))
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .compose(this.<Void>bindUntilEvent(FragmentEvent.DETACH))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OrganDialogDismissAction(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached views from the destroyed hierarchy.
        clearViewCache();
    }
}

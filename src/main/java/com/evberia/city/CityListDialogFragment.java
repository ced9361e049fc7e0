/*
 * Animated dialog that shows a city list by embedding a CityListContentFragment in its layout.
 * setCityList must run before createContentView, which passes the list to the child fragment. Once
 * the activity is created, the title bar becomes the drag handle and the cancel area starts the
 * exit animation. Views are found through a per-fragment id cache that is emptied when the view is
 * destroyed.
 */
package com.evberia.city;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.Welbevel.R;

import com.evberia.model.entity.CityItemInfo;
import com.evberia.ui.base.BaseAnimDialogFragment;
import com.jakewharton.rxbinding.view.RxView;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Dialog fragment showing the city list.
 * The list itself is rendered by {@link CityListContentFragment}.
 */
public final class CityListDialogFragment extends BaseAnimDialogFragment {
    public final static CityListDialogFactory FACTORY = new CityListDialogFactory(null);
    private CityListContentFragment contentFragment;
    private List<CityItemInfo> cityItems;

    private HashMap _$_findViewCache;

    @Override
    public View findCachedView(int id) {
        // The cache is created lazily, and found views are stored by id until clearViewCache.
        // While the fragment has no view, lookups return null and nothing is stored.
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View contentView = (View) _$_findViewCache.get(id);
        if (contentView == null) {
            View rootView = this.getView();
            if (rootView == null) {
                contentView = null;
            } else {
                contentView = rootView.findViewById(id);
                _$_findViewCache.put(id, contentView);
            }
        }

        return contentView;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        View rootView =
                inflater.inflate(R.layout.dialog_city_list, container,
                        false);

        // createContentView requires setCityList to have supplied a list first.
        if (cityItems == null) {
            throw new NullPointerException();
        }
        // The content fragment is added through the child fragment manager, so it is managed with
        // this dialog rather than with the activity.
        contentFragment = new CityListContentFactory(null).newInstance(cityItems);
        // Attach the content fragment
        getChildFragmentManager().beginTransaction()
                .add(R.id.flContent, contentFragment)
                .commit();

        return rootView;
    }

    /**
     * A null list is ignored, keeping any list set earlier.
     */
    public final void setCityList(List<CityItemInfo> cityItems) {
        if (cityItems != null) {
            this.cityItems = cityItems;
        }
    }



    @Override
    public void clearViewCache() {
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }

    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        RelativeLayout rlTitle = (RelativeLayout) findCachedView(R.id.rlTitle);
        setDragView(rlTitle);

        // Clicks within one second of the last accepted one are dropped, and the subscription ends
        // at the DETACH event.
        RxView.clicks((LinearLayout) findCachedView(R.id.llCancel)).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .compose(CityListDialogFragment.this.<Void>bindUntilEvent(FragmentEvent.DETACH))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CityListDismissAction(this));

    }




    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy, so the cache is emptied to stop later
        // lookups from returning them.
        clearViewCache();
    }
}

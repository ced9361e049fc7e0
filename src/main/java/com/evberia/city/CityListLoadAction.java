/*
 * Rx subscriber that shows a loaded list of city list items in the content fragment's
 * letter-indexed list view. On the first delivery it inflates a letter header, builds a
 * CityListAdapter that reports selections to the fragment, and installs it. Later deliveries only
 * replace the adapter's data. After either path, a LetterSelectionListener is set so that touching
 * a letter scrolls the list.
 */
package com.evberia.city;

import android.content.Context;
import android.view.View;
import android.widget.ListAdapter;

import app.Welbevel.R;

import com.evberia.adapter.CityListAdapter;
import com.evberia.adapter.CitySelectListener;
import com.evberia.model.entity.CityItemListItemInfo;
import com.evberia.ui.base.BaseFragment;
import com.evberia.view.LettersOverlayListView;
import com.evberia.view.OverlayListView.OverlayListView;
import com.evberia.view.StringSelectListener;

import java.util.List;

import rx.functions.Action1;

final class CityListLoadAction<T> implements Action1 {

    final CityListContentFragment fragment;

    CityListLoadAction(CityListContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object list) {

        this.onCitiesLoaded((List) list);
    }


    public final void onCitiesLoaded(List<CityItemListItemInfo> cityItemListItemInfos) {
        // A null adapter marks the first load; the new adapter is stored on the fragment, so later
        // loads take the else branch.
        if (this.fragment.getAdapter() == null) {
            // The header is inflated against the list view for its layout parameters but not
            // attached by inflate; setHeaderView installs it.
            View hfCities = CityListContentFragment.getHostActivity(this.fragment).getLayoutInflater().inflate(R.layout.view_letter_header, (LettersOverlayListView) this.fragment.findCachedView(R.id.lolAllCity), false);
            ((LettersOverlayListView) this.fragment.findCachedView(R.id.lolAllCity)).setHeaderView(hfCities);
            CityListContentFragment contentFragment = this.fragment;
            OverlayListView overlayListView = ((LettersOverlayListView) this.fragment.findCachedView(R.id.lolAllCity)).getmOverlayListView();
            Context appContext = CityListContentFragment.getAppContext(this.fragment);
            BaseFragment baseFragment = (BaseFragment) this.fragment;
            // A null list fails here before the adapter is built.
            if (null == ((List) cityItemListItemInfos)) {
                throw new NullPointerException();
            }

            // The fragment itself receives city selections, so it must implement
            // CitySelectListener or this cast throws.
            CitySelectListener selectListener = (CitySelectListener) this.fragment;
            contentFragment.setAdapter(new CityListAdapter(overlayListView, appContext, baseFragment, (List) cityItemListItemInfos, selectListener));
            ((LettersOverlayListView) this.fragment.findCachedView(R.id.lolAllCity)).setAdapter((ListAdapter) this.fragment.getAdapter());
        } else {
            CityListAdapter adapter = this.fragment.getAdapter();
            if (null == ((CityListAdapter) adapter)) {
                throw new NullPointerException();
            }
            if (null == ((List) cityItemListItemInfos)) {
                throw new NullPointerException();
            }
            ((CityListAdapter) adapter).setData((List) cityItemListItemInfos);
        }

        ((LettersOverlayListView) this.fragment.findCachedView(R.id.lolAllCity)).setOnTouchingLetterChangedListener((StringSelectListener) (new LetterSelectionListener(this)));
    }
}

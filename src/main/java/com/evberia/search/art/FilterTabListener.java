package com.evberia.search.art;

import android.support.v4.content.ContextCompat;

import app.Welbevel.R;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * Sort-tab listener for SearchArtFragment that uses the fragment's loadMore flag as a direction
 * toggle. Selecting a new tab always sorts descending and sets the flag to true. Reselecting
 * alternates: select gives descending, the first reselect gives ascending with an up icon, the
 * next gives descending with a down icon, and so on.
 */
public final class FilterTabListener implements OnTabSelectListener {
    final SearchArtFragment fragment;

    FilterTabListener(SearchArtFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelect(int position) {
        this.fragment.setLoadMore(true);
        SearchArtFragment.selectDescOrder(this.fragment, position);
    }

    @Override
    public void onTabReselect(int position) {
        // The icon and sort call are chosen by the current flag value. The flag is then inverted,
        // so the next reselect takes the other branch.
        if (this.fragment.isLoadMore()) {
            ((CommonTabLayout) this.fragment.findViewCached(R.id.selectArtFilter)).getIconView(position).setImageDrawable(ContextCompat.getDrawable(SearchArtFragment.getAppContext(this.fragment), R.drawable.icon_sort_up));
            SearchArtFragment.selectAscOrder(this.fragment, position);
        } else {
            ((CommonTabLayout) this.fragment.findViewCached(R.id.selectArtFilter)).getIconView(position).setImageDrawable(ContextCompat.getDrawable(SearchArtFragment.getAppContext(this.fragment), R.drawable.icon_sort_down));
            SearchArtFragment.selectDescOrder(this.fragment, position);
        }
        this.fragment.setLoadMore(!this.fragment.isLoadMore());
    }
}

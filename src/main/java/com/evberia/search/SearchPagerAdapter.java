/*
 * Pages the search screen into three fixed tabs, each page made by its fragment's factory. getItem
 * and the titles array must keep the same order, because getPageTitle indexes the titles by
 * position.
 */
package com.evberia.search;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evberia.search.art.SearchArtFragmentFactory;
import com.evberia.search.auction.SearchAuctionFragment;
import com.evberia.search.organ.SearchOrganFragment;

public final class SearchPagerAdapter extends FragmentPagerAdapter {
    private final String[] titles;
    final SearchActivity activity;

    @Override
    public Fragment getItem(int position) {
        // Position 0 gives the auction fragment, 1 the art fragment, and any other position the
        // organ fragment; a count of 3 keeps positions in 0 to 2, matching the three titles.
        Fragment fragment = position == 0?SearchAuctionFragment.Factory.createFragment():(position == 1?new SearchArtFragmentFactory(null).create():SearchOrganFragment.factory.newInstance());
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles[position];
    }

    @Override
    public int getCount() {
        return 3;
    }

    public SearchPagerAdapter(SearchActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
        this.titles = new String[]{"拍卖会", "拍品", "拍卖公司"};
    }
}

/*
 * Feeds a fixed list of BaseLazyFragment pages to a ViewPager through FragmentPagerAdapter.
 * getItem returns the list's existing instances, which FragmentPagerAdapter requests only when no
 * fragment is already attached for that position. setPrimaryItem records the page that the pager
 * currently treats as primary.
 */
package com.evberia.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.evberia.ui.base.BaseLazyFragment;

import java.util.ArrayList;

public final class TabPagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<BaseLazyFragment> myFragments;
    private Fragment currentFragment;
    private final FragmentManager fragmentManager;

    public TabPagerAdapter(FragmentManager fm, ArrayList<BaseLazyFragment> myFragments) {
        super(fm);

        this.fragmentManager = fm;
        this.myFragments = myFragments;
    }

    @Override
    public int getCount() {
        ArrayList fragments = this.myFragments;

        // The page count always equals the size of the list passed to the constructor.
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        ArrayList fragments = this.myFragments;

        Object fragment = fragments.get(position);
        return (Fragment)fragment;
    }

    // POSITION_NONE: pages are recreated whenever the data set changes
    @Override
    public int getItemPosition(Object object) {
        return -2;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        Object obj = item;
        return obj;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The primary page is recorded before delegating, so currentFragment already points at it
        // while the superclass updates menu visibility and user-visible hints.
        this.currentFragment = (Fragment)object;
        super.setPrimaryItem(container, position, object);
    }
}

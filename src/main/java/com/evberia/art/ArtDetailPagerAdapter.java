/*
 * Adapter and page-change listener for the art detail pager, both reading the activity's item list
 * through its static getItems. Each page is a new ArtDetailFragment given its item and index, with
 * the activity as its scroll callback. When a page is selected, the adapter updates the activity's
 * remark visibility and shown info, rebinds the presenter to that item, posts an
 * ArtDetailPagerSelectEvent and requests the handle count for the item's art code.
 */
package com.evberia.art;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.evberia.art.daipai.DaiPaiClickHandler;
import com.evberia.event.ArtDetailPagerSelectEvent;
import com.evberia.model.entity.ArtDetailInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public final class ArtDetailPagerAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener {
    final ArtDetailActivity activity;

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager shows nothing rather than failing.
        List items = ArtDetailActivity.getItems(activity);
        return items != null ? items.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment on every call; the item is looked up by the same position.
        ArtDetailFragment fragment = new ArtDetailFragment();
        List items = ArtDetailActivity.getItems(activity);
        if (items == null) {
            throw new NullPointerException();
        }

        fragment.setArtDetail((ArtDetailInfo) items.get(position), position);
        // The activity must implement ItemChangeListener, or this cast throws.
        fragment.setScrollCallback((ItemChangeListener) activity);
        return (Fragment) fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        List items = ArtDetailActivity.getItems(activity);
        if (items == null) {
            throw new NullPointerException();
        }

        // isJoinTuLu returns an int, which is passed unchanged to setRemarkVisible.
        int joinTuLu = ((ArtDetailInfo) items.get(position)).isJoinTuLu();
        activity.setRemarkVisible(joinTuLu);
        // The list is fetched again before each later use, and each fetch is null-checked.
        ArtDetailActivity owner = activity;
        items = ArtDetailActivity.getItems(activity);
        if (items == null) {
            throw new NullPointerException();
        }

        ArtDetailActivity.showInfo(owner, (ArtDetailInfo) items.get(position));
        DaiPaiClickHandler presenter = ArtDetailActivity.getPresenter(activity);
        if (presenter == null) {
            throw new NullPointerException();
        }

        items = ArtDetailActivity.getItems(activity);
        if (items == null) {
            throw new NullPointerException();
        }

        // The presenter is rebound before the select event is posted, so subscribers run after the
        // binding.
        presenter.bind((ArtDetailInfo) items.get(position));
        EventBus.getDefault().post(new ArtDetailPagerSelectEvent(position));
        owner = activity;
        items = ArtDetailActivity.getItems(activity);
        if (items == null) {
            throw new NullPointerException();
        }

        owner.requestHandleCount(((ArtDetailInfo) items.get(position)).getArtCode());
    }

    public ArtDetailPagerAdapter(ArtDetailActivity activity_, FragmentManager fm) {
        super(fm);
        activity = activity_;
    }
}

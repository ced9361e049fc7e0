package com.evberia.view;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wraps the adapter of a LoopViewPager with one extra page at each end: virtual page 0 shows the
 * last real page and virtual page count + 1 the first, so the pager can scroll past either end.
 * With boundary caching the two real end pages are kept instead of destroyed when they leave.
 */
class LoopPagerAdapter extends PagerAdapter {
    private final PagerAdapter innerAdapter;
    /**
     * Keyed by virtual position; only positions 1 and getRealCount() are ever put here.
     */
    private SparseArray<Object> cachedItems = new SparseArray<Object>();
    private boolean boundaryCaching;

    LoopPagerAdapter(PagerAdapter innerAdapter) {
        this.innerAdapter = innerAdapter;
    }

    void setBoundaryCaching(boolean flag) {
        this.boundaryCaching = flag;
    }

    PagerAdapter getInnerAdapter() {
        return innerAdapter;
    }

    int getRealCount() {
        return innerAdapter.getCount();
    }

    /**
     * Virtual position to real one; with 3 pages, 0 gives 2 and 4 gives 0.
     */
    int toRealPosition(int position) {
        int realCount = getRealCount();
        // Avoids a division by zero when the inner adapter is empty.
        if (realCount == 0) {
            return 0;
        }
        // Java's % keeps the sign of the dividend: position 0 gives -1 here, hence the correction
        // below.
        int realPosition = (position - 1) % realCount;
        if (realPosition < 0) {
            realPosition += realCount;
        }
        return realPosition;
    }

    int toVirtualPosition(int realPosition) {
        return realPosition + 1;
    }

    @Override
    public void notifyDataSetChanged() {
        // Cached pages may show old data, so the cache is dropped before the pager refreshes.
        cachedItems = new SparseArray<Object>();
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Two extra pages even when empty: 0 real pages gives a count of 2.
        return innerAdapter.getCount() + 2;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (boundaryCaching) {
            // A cached page is handed out once and removed, so it is never shown twice.
            Object cached = cachedItems.get(position);
            if (cached != null) {
                cachedItems.remove(position);
                return cached;
            }
        }
        return innerAdapter.instantiateItem(container, toRealPosition(position));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Virtual 1 and getRealCount() hold the first and last real pages; with one real page they
        // are the same position.
        if (boundaryCaching && (position == 1 || position == getRealCount())) {
            // A cached page is kept and not passed to the inner adapter's destroyItem.
            cachedItems.put(position, object);
        } else {
            innerAdapter.destroyItem(container, toRealPosition(position), object);
        }
    }

    @Override
    public void startUpdate(ViewGroup container) {
        innerAdapter.startUpdate(container);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        innerAdapter.finishUpdate(container);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return innerAdapter.isViewFromObject(view, object);
    }

    @Override
    public Parcelable saveState() {
        return innerAdapter.saveState();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        innerAdapter.restoreState(state, loader);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        innerAdapter.setPrimaryItem(container, position, object);
    }
}

package com.evberia.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager whose pages are made by the adapter only as they come near the current one, and whose
 * page events go to a LazyPageChangeListener. When the adapter's data changes, the listener is told
 * the current page again, because another page may now stand at that position.
 */
public class LazyViewPager extends ViewPager {
    private LazyPageChangeListener lazyPageChangeListener;
    /**
     * One observer instance, so it can be unregistered from the adapter it was registered with.
     */
    private final DataSetObserver dataObserver = new PagerDataObserver(this);
    private PagerAdapter observedAdapter;

    public LazyViewPager(Context context) {
        super(context);
        // Both constructors add the forwarder; without it no page event would reach the lazy
        // listener.
        addOnPageChangeListener(new LazyPageForwarder(this));
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new LazyPageForwarder(this));
    }

    /**
     * Overloads ViewPager's listener setter with another parameter type, so the forwarder added in
     * the constructor stays in place.
     */
    public void setOnPageChangeListener(LazyPageChangeListener listener) {
        this.lazyPageChangeListener = listener;
    }

    LazyPageChangeListener getLazyPageChangeListener() {
        return lazyPageChangeListener;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // The old adapter must stop calling back before the new one is set, or its changes would
        // still re-announce pages.
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(dataObserver);
        }
        super.setAdapter(adapter);
        observedAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
    }

    /**
     * Called by the adapter's observer after its data changed.
     */
    public void dataSetChanged() {
        // With an empty adapter there is no current page to announce.
        if (lazyPageChangeListener != null && getAdapter() != null && getAdapter().getCount() > 0) {
            lazyPageChangeListener.onPageSelected(getCurrentItem());
        }
    }
}

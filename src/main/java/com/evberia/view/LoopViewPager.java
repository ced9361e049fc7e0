/*
 * Makes a pager loop endlessly by wrapping each adapter set on it in a LoopPagerAdapter. Callers
 * see their own adapter and real positions, while the ViewPager superclass works in virtual
 * positions: getCurrentItem maps through toRealPosition and setCurrentItem through
 * toVirtualPosition. The superclass only ever holds internalPageListener. A caller's listener is
 * just kept in userPageListener, and the boundary caching flag is kept here so each new wrapper
 * gets it.
 */
package com.evberia.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewPager that loops its pages endlessly by wrapping the given adapter
 * in a LoopPagerAdapter.
 */
public class LoopViewPager extends ViewPager {

    LoopPagerAdapter loopAdapter;
    ViewPager.OnPageChangeListener userPageListener;
    private boolean boundaryCaching = false;
    /**
     * Field initializers run before the constructor bodies, so this is non-null by the time
     * registerInternalListener registers it.
     */
    private ViewPager.OnPageChangeListener internalPageListener = new LoopPageChangeListener(
            this);

    public LoopViewPager(Context context) {
        super(context);
        registerInternalListener();
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerInternalListener();
    }

    private void registerInternalListener() {
        // Goes to the superclass directly because this class's own setOnPageChangeListener only
        // stores the listener and would not register it.
        super.setOnPageChangeListener(internalPageListener);
    }

    @Override
    public PagerAdapter getAdapter() {
        // Unwraps to the caller's adapter. With no adapter set, the false branch returns the null
        // loopAdapter.
        return this.loopAdapter != null ? this.loopAdapter.getInnerAdapter()
                : this.loopAdapter;
    }

    // Returns the real position of the current page, 0 without an adapter
    @Override
    public int getCurrentItem() {
        return this.loopAdapter != null ? this.loopAdapter
                .toRealPosition(super.getCurrentItem()) : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int height = 0;
        int childcount = getChildCount();
        // Re-measures each attached page with an unspecified height so it reports its natural
        // height. The pager then takes the tallest, and keeps super's height if every page reports
        // 0.
        for (int i = 0; i < childcount; i++) {
            View child = getChildAt(i);
            child.measure(widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

            int h = child.getMeasuredHeight();
            if (h > height) height = h;
        }

        // Wrap the height to the tallest child
        if (height > 0) {
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        this.loopAdapter = new LoopPagerAdapter(adapter);
        this.loopAdapter.setBoundaryCaching(this.boundaryCaching);
        super.setAdapter(this.loopAdapter);
        // Always start the ViewPager at position 0
        this.setCurrentItem(0, false);
    }

    public void setBoundaryCaching(boolean flag) {
        this.boundaryCaching = flag;
        if (this.loopAdapter != null) {
            this.loopAdapter.setBoundaryCaching(flag);
        }
    }

    /**
     * Scrolls smoothly to the given real position unless it is already current.
     */
    @Override
    public void setCurrentItem(int item) {
        // Compares real positions, so asking for the page already shown does nothing. Any other
        // position scrolls smoothly through the two-argument overload.
        if (this.getCurrentItem() != item) {
            this.setCurrentItem(item, true);
        }
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // Needs setAdapter to have run first, because loopAdapter is dereferenced here with no
        // null check.
        item = this.loopAdapter.toVirtualPosition(item);
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.userPageListener = listener;
    }

}

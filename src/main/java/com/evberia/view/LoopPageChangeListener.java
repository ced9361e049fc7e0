/*
 * Maps the pager's virtual page events to real pages. Once a scroll rests on virtual page 0 or the
 * last virtual page, it jumps without animation to the same real page, so looping never stops at
 * an end. Without a loop adapter, scroll events pass on unchanged and selections are not passed
 * on.
 */
package com.evberia.view;

import android.support.v4.view.ViewPager;

/**
 * Page listener a LoopViewPager keeps on itself. It jumps from an extra end page to the real page
 * it shows once scrolling stops, and passes events on to the user's listener with real positions.
 */
final class LoopPageChangeListener implements ViewPager.OnPageChangeListener {
    final LoopViewPager pager;
    /**
     * Starts at -1 so the first scroll event can't count as a second zero offset in a row.
     */
    private float previousOffset = -1;
    /**
     * Starting at -1 lets the first selection through; after that, a jump between two virtual
     * pages that show one real page is not reported twice.
     */
    private int previousPosition = -1;
    private int virtualPosition = -1;

    LoopPageChangeListener(LoopViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onPageSelected(int position) {
        if (pager.loopAdapter == null) {
            return;
        }
        int realPosition = pager.loopAdapter.toRealPosition(position);
        if (previousPosition != realPosition) {
            previousPosition = realPosition;
            if (pager.userPageListener != null) {
                pager.userPageListener.onPageSelected(realPosition);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Kept for onPageScrollStateChanged, which jumps only when idle on an end page.
        virtualPosition = position;
        int realPosition = position;
        LoopPagerAdapter adapter = pager.loopAdapter;
        if (adapter != null) {
            realPosition = adapter.toRealPosition(position);
            // Two zero offsets in a row mean the scroll rests on the page. With 3 real pages (5
            // virtual), resting on virtual page 4 asks for real page 0.
            if (positionOffset == 0 && previousOffset == 0
                    && (position == 0 || position == adapter.getCount() - 1)) {
                pager.setCurrentItem(realPosition, false);
            }
        }
        previousOffset = positionOffset;
        if (pager.userPageListener != null) {
            // Only the last real page scrolls toward a page outside the real range, so its offset
            // is never passed on.
            if (adapter == null || realPosition != adapter.getRealCount() - 1) {
                pager.userPageListener.onPageScrolled(realPosition, positionOffset, positionOffsetPixels);
            } else if (positionOffset > .5f) {
                // Scrolling from the last page onto the extra page shows the first page.
                pager.userPageListener.onPageScrolled(0, 0, 0);
            } else {
                pager.userPageListener.onPageScrolled(realPosition, 0, 0);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        LoopPagerAdapter adapter = pager.loopAdapter;
        if (adapter != null && state == ViewPager.SCROLL_STATE_IDLE
                && (virtualPosition == 0 || virtualPosition == adapter.getCount() - 1)) {
            pager.setCurrentItem(adapter.toRealPosition(virtualPosition), false);
        }
        if (pager.userPageListener != null) {
            pager.userPageListener.onPageScrollStateChanged(state);
        }
    }
}

/*
 * Lets a row scroll sideways to show a menu placed past its right edge. onInterceptTouchEvent
 * takes over a gesture once it moves farther sideways than both the touch slop and its vertical
 * movement. onTouchEvent then moves the scroll offset with the finger, kept between 0 and the menu
 * width, and on release animates to one end. Both touch methods share the touch coordinates and
 * the dragging flag.
 */
package com.evberia.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Row that slides left to uncover a menu. Child 0 is the content and fills the row; child 1 is the
 * menu, laid out just right of it. A horizontal drag scrolls the row; on release it opens when the
 * menu is more than half shown and closes otherwise.
 */
public class SwipeLayout extends ViewGroup {
    /** True once the open animation has ended, false once the close animation has. */
    boolean opened;
    private boolean swipeEnable = true;
    /**
     * Distance in pixels a finger must move before a gesture counts as a drag.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
        // A row that may no longer swipe is put back closed.
        if (!swipeEnable && getScrollX() != 0) {
            scrollTo(0, 0);
            opened = false;
        }
    }

    private int getMenuWidth() {
        // Returns 0 without a menu, which keeps the scroll at 0 and makes every release close.
        return getChildCount() > 1 ? getChildAt(1).getMeasuredWidth() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            height = content.getMeasuredHeight();
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // When the parent gives no width, the row is as wide as its content.
        if (content != null && MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = content.getMeasuredWidth();
        }
        // The menu takes the content's height.
        if (getChildCount() > 1) {
            View menu = getChildAt(1);
            // The menu is at most as wide as the row, as its layout params allow, and exactly as
            // tall as the content.
            menu.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), 0, menu.getLayoutParams().width),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        if (getChildCount() > 0) {
            View content = getChildAt(0);
            content.layout(0, getPaddingTop(), width, getPaddingTop() + content.getMeasuredHeight());
        }
        if (getChildCount() > 1) {
            View menu = getChildAt(1);
            // Placed past the right edge, so it shows only as the scroll offset rises toward its
            // width.
            menu.layout(width, getPaddingTop(), width + menu.getMeasuredWidth(), getPaddingTop() + menu.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnable) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastX = downX;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                // Sideways movement must beat both the slop and the vertical movement, so vertical
                // scrolling stays with the parent.
                if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    // Restarting from here keeps the row from jumping by the slop distance on the
                    // first move.
                    lastX = ev.getX();
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        // Once this returns true, the rest of the gesture goes to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnable) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastX = downX;
                // Claiming the down event keeps the moves coming when no child takes it.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left raises the offset. With a 200 px menu, offset 150 and an
                // 80 px move left give 230, clamped to 200.
                int scrollX = (int) (getScrollX() + lastX - ev.getX());
                scrollTo(Math.max(0, Math.min(scrollX, getMenuWidth())), 0);
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // With a 200 px menu, a release at 101 opens and one at 100 closes. A cancel is
                // settled the same way.
                if (getScrollX() > getMenuWidth() / 2) {
                    open();
                } else {
                    close();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Slides the menu fully into view.
     */
    private void open() {
        // Runs for 200 ms from the current offset. The listeners built on this row are called on
        // each frame and at the end.
        ValueAnimator animator = ValueAnimator.ofInt(getScrollX(), getMenuWidth()).setDuration(200L);
        animator.addUpdateListener(new SwipeOpenScrollListener(this));
        animator.addListener(new SwipeOpenEndListener(this));
        animator.start();
    }

    /**
     * Slides the menu back out of view.
     */
    private void close() {
        // Mirrors open, ending at offset 0.
        ValueAnimator animator = ValueAnimator.ofInt(getScrollX(), 0).setDuration(200L);
        animator.addUpdateListener(new SwipeCloseScrollListener(this));
        animator.addListener(new SwipeCloseEndListener(this));
        animator.start();
    }
}

package com.evberia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds a horizontal list (child TARGET_INDEX). Once the list is scrolled to its end, dragging
 * further left pulls the list away from the right edge and uncovers child SLOP_INDEX, if there is
 * one. On release the list slides back; when it was pulled far enough, the DragListener's
 * onDragReleased runs after the slide.
 */
public class DragToActionLayout extends FrameLayout {
    /** Child that is dragged. */
    private static final int TARGET_INDEX = 0;
    /** Child uncovered at the right edge while dragging. */
    private static final int SLOP_INDEX = 1;
    /** Drag distance per finger distance. */
    private static final float DRAG_RATIO = 0.5f;
    /** Share of the uncovered child's width (or of the largest drag) that triggers the action. */
    private static final float SLOP_RATIO = 0.8f;
    /** Largest drag, in dp. */
    private static final int DRAG_OFFSET = 100;
    /** Right offset of the resting layout: the dragged child fills it. */
    private static final int LAYOUT_STATE = 0;

    /**
     * The finger must move this far before a drag starts.
     */
    private final int touchSlop;
    /**
     * DRAG_OFFSET in pixels, e.g. 300 px at a density of 3.
     */
    private final int maxOffset;
    private DragListener dragListener;
    /**
     * How far the list is pulled left from the right edge. 0 means it is at rest.
     */
    private int rightOffset = LAYOUT_STATE;
    /**
     * The offset at release. The slide back starts from here, and shouldTriggerAction tests it.
     */
    private int releaseOffset;
    private boolean releasing;
    private boolean dragging;
    private float downX;
    private float downY;

    public DragToActionLayout(Context context) {
        this(context, null);
    }

    public DragToActionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        maxOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DRAG_OFFSET,
                getResources().getDisplayMetrics());
    }

    public static int getTargetIndex() {
        return TARGET_INDEX;
    }

    public static int getSlopIndex() {
        return SLOP_INDEX;
    }

    public static float getDragRatio() {
        return DRAG_RATIO;
    }

    public static float getSlopRatio() {
        return SLOP_RATIO;
    }

    public static int getDragOffset() {
        return DRAG_OFFSET;
    }

    public static int getLayoutState() {
        return LAYOUT_STATE;
    }

    public static DragListener getDragListener(DragToActionLayout layout) {
        return layout.dragListener;
    }

    public static View getDragView(DragToActionLayout layout) {
        return layout.getChildAt(TARGET_INDEX);
    }

    public static void setRightOffset(DragToActionLayout layout, int rightOffset) {
        layout.rightOffset = rightOffset;
    }

    public static boolean isReleasing(DragToActionLayout layout) {
        return layout.releasing;
    }

    public static void setReleasing(DragToActionLayout layout, boolean releasing) {
        layout.releasing = releasing;
    }

    public static void refreshLayout(DragToActionLayout layout) {
        layout.requestLayout();
    }

    /**
     * One frame of the slide back: at 0 the list is where it was released, at 1 it rests.
     */
    public static void applyAnimationProgress(DragToActionLayout layout, float interpolatedTime) {
        // Example: a release at 200 px gives 150 px at time 0.25 and 0 at time 1.
        layout.moveTarget((int) (layout.releaseOffset * (1 - interpolatedTime)));
    }

    public void setOnDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    /**
     * A rebound row starts at rest, whether or not it may be dragged now.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Only a pulled row is reset, and the layout update is posted rather than done at once.
        if (rightOffset != LAYOUT_STATE) {
            rightOffset = LAYOUT_STATE;
            post(new DragLayoutUpdater(this));
        }
    }

    /**
     * True when the list was released pulled past the trigger distance.
     */
    public boolean shouldTriggerAction() {
        View slopView = getChildAt(SLOP_INDEX);
        // Example: an uncovered child 150 px wide triggers at 120 px. A drag never goes past
        // maxOffset, so a child wider than maxOffset / SLOP_RATIO is never reached.
        float distance = slopView != null ? slopView.getMeasuredWidth() * SLOP_RATIO : maxOffset * SLOP_RATIO;
        return releaseOffset >= distance;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View target = getChildAt(TARGET_INDEX);
        if (target != null) {
            // Runs after super lays the list out at rest, so a relayout during a drag keeps the
            // pull.
            target.offsetLeftAndRight(-rightOffset);
            placeSlopView(target);
        }
    }

    private void placeSlopView(View target) {
        View slopView = getChildAt(SLOP_INDEX);
        if (slopView != null) {
            // Keeps the uncovered child's left edge on the list's right edge.
            slopView.offsetLeftAndRight(target.getRight() - slopView.getLeft());
        }
    }

    private void moveTarget(int offset) {
        View target = getChildAt(TARGET_INDEX);
        if (target != null) {
            // Puts the list's right edge at measured width minus offset. Example: width 1080 and
            // offset 60 put it at 1020.
            target.offsetLeftAndRight(target.getMeasuredWidth() - offset - target.getRight());
            placeSlopView(target);
            invalidate();
        }
        rightOffset = offset;
    }

    /**
     * Starts a drag on a leftward move past the touch slop, but only while the list cannot scroll
     * further right.
     */
    private boolean checkDragStart(MotionEvent ev) {
        float dx = ev.getX() - downX;
        // canScrollHorizontally(1) is false once the list is at its right end. The move must be
        // more sideways than vertical.
        if (-dx > touchSlop && -dx > Math.abs(ev.getY() - downY) && !getChildAt(TARGET_INDEX).canScrollHorizontally(1)) {
            dragging = true;
            // The drag is measured from here, so the list does not jump by the touch slop.
            downX = ev.getX();
            // Stops parents such as a vertical list from taking the gesture during the drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // During the slide back, touches go straight to the child.
        if (!isEnabled() || releasing || getChildAt(TARGET_INDEX) == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkDragStart(ev);
                break;
        }
        // True takes the gesture from the list, which then gets ACTION_CANCEL.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || releasing || getChildAt(TARGET_INDEX) == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // Claiming the down event keeps the following moves coming here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && !checkDragStart(ev)) {
                    return true;
                }
                float totalX = downX - ev.getX();
                // The finger's distance is halved and kept within 0 to maxOffset. Example: with
                // maxOffset 300, 400 px gives 200, and 700 px gives 300.
                int offset = (int) Math.max(0, Math.min(totalX * DRAG_RATIO, maxOffset));
                moveTarget(offset);
                if (dragListener != null) {
                    // The first value is the share of the largest drag, from 0 to 1.
                    dragListener.onDragMoved(offset / (float) maxOffset, totalX, ev.getY() - downY);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A tap with no drag releases nothing.
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
        }
        return true;
    }

    private void release() {
        // Stays set while the slide runs, so new touches are ignored until it is cleared.
        releasing = true;
        releaseOffset = rightOffset;
        DragAnimation animation = new DragAnimation(this);
        animation.setDuration(300L);
        animation.setAnimationListener(new DragAnimationListener(this));
        startAnimation(animation);
    }
}

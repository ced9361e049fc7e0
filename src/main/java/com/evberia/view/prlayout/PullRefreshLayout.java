/*
 * Lays out one content child under an indeterminate ProgressBar and moves the child down as the
 * user drags. On release it either settles the child at refreshDistance and calls the
 * OnRefreshListener, or animates it back to zero. onInterceptTouchEvent takes the gesture only for
 * a downward move past the touch slop while the child cannot scroll up, and onTouchEvent turns
 * finger distance into an offset. Dragging and the ValueAnimator both move the child through
 * setOffsetTop, so offsetTop is the one shared position, which the caller's setRefreshing(false)
 * finally returns to zero.
 */
package com.evberia.view.prlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/**
 * Pull-to-refresh container around one child. Pulling the child down while it is scrolled to its
 * top moves it down; released past refreshDistance it stays there with a spinning indicator and
 * the listener's onRefresh runs, until setRefreshing(false) moves it back.
 */
public class PullRefreshLayout extends ViewGroup implements ValueAnimator.AnimatorUpdateListener {
    /** The child moves half as far as the finger. */
    private static final float DRAG_RATE = 0.5f;

    /**
     * Added as a child in the constructor, so getTarget has to skip it when looking for the
     * content view.
     */
    private final ProgressBar indicator;
    private final int touchSlop;
    /**
     * Offset at which a released pull starts a refresh, and where the child rests while
     * refreshing.
     */
    private final int refreshDistance;
    /**
     * Upper bound on the offset while dragging, so a very long pull stops here.
     */
    private final int maxDistance;
    /**
     * Cached after the first lookup: the first child that is not the indicator.
     */
    private View target;
    /**
     * Pixels the child is currently moved down from its laid-out top; the drag clamps it to
     * 0..maxDistance and animations run between it and 0 or refreshDistance.
     */
    private int offsetTop;
    private float initialY;
    private boolean beingDragged;
    /**
     * While true, touches are neither intercepted nor handled, so the child stays at
     * refreshDistance until the caller ends the refresh.
     */
    private boolean refreshing;
    /**
     * Kept so a new animation can cancel a running one before starting from the current offset.
     */
    private ValueAnimator animator;
    private OnRefreshListener listener;

    public PullRefreshLayout(Context context) {
        this(context, null);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Converted once; e.g. at density 2.0, 64dp becomes 128px and 120dp becomes 240px.
        refreshDistance = dpToPx(64);
        maxDistance = dpToPx(120);
        indicator = new ProgressBar(context);
        indicator.setIndeterminate(true);
        indicator.setVisibility(INVISIBLE);
        addView(indicator);
    }

    private int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * Picks the library's look of the indicator (0 material, 1 circles, 2 water drop, 3 ring,
     * 4 smartisan). The stand-in shows every style with its one ProgressBar.
     */
    public void setRefreshStyle(int style) {
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Shows or hides the indicator. Called from code it does not call onRefresh.
     */
    public void setRefreshing(boolean refreshing) {
        // Only a real change animates, so repeated calls with the same value leave the motion
        // alone.
        if (this.refreshing != refreshing) {
            this.refreshing = refreshing;
            animateOffsetTo(refreshing ? refreshDistance : 0);
        }
    }

    private View getTarget() {
        if (target == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) != indicator) {
                    target = getChildAt(i);
                    break;
                }
            }
        }
        return target;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        if (getTarget() != null) {
            target.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        int size = MeasureSpec.makeMeasureSpec(dpToPx(36), MeasureSpec.EXACTLY);
        indicator.measure(size, size);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        if (getTarget() != null) {
            // Laying out with offsetTop keeps the pulled position across relayouts.
            target.layout(left, top + offsetTop, left + width, top + offsetTop + height);
        }
        // The indicator sits centred in the gap the pulled child leaves above itself.
        int indicatorLeft = left + (width - indicator.getMeasuredWidth()) / 2;
        // E.g. refreshDistance 128px and a 72px indicator give a top of padding + 28, the middle
        // of the gap at the resting position.
        int indicatorTop = top + (refreshDistance - indicator.getMeasuredHeight()) / 2;
        indicator.layout(indicatorLeft, indicatorTop, indicatorLeft + indicator.getMeasuredWidth(),
                indicatorTop + indicator.getMeasuredHeight());
    }

    private boolean canChildScrollUp() {
        // -1 asks whether the child can still scroll towards its top; if it can, the pull belongs
        // to the child.
        return getTarget() != null && target.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || canChildScrollUp()) {
            // initialY still follows the latest event here, so once the child reaches its top a
            // pull is measured from there rather than from an earlier down.
            initialY = ev.getY();
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = ev.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only downward moves count; e.g. slop 16px, down at y=100, a move to y=117 starts
                // the drag.
                if (ev.getY() - initialY > touchSlop) {
                    beingDragged = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                break;
        }
        // Returning true takes the rest of the gesture from the child and routes it to
        // onTouchEvent.
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // E.g. a finger 300px below initialY gives 150px; with maxDistance 240px the
                // offset is 150, while a finger above the start gives a negative value clamped to
                // 0.
                float distance = (ev.getY() - initialY) * DRAG_RATE;
                if (distance > 0) {
                    beingDragged = true;
                }
                setOffsetTop((int) Math.max(0, Math.min(distance, maxDistance)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                // A release at or past the threshold animates to refreshDistance and runs the
                // listener; anything shorter springs back to 0.
                if (offsetTop >= refreshDistance) {
                    setRefreshing(true);
                    if (listener != null) {
                        listener.onRefresh();
                    }
                } else {
                    animateOffsetTo(0);
                }
                return true;
        }
        return false;
    }

    private void animateOffsetTo(int to) {
        if (animator != null) {
            animator.cancel();
        }
        // Starts from the current offset, so an interrupted animation or a released drag continues
        // from where the child is.
        animator = ValueAnimator.ofInt(offsetTop, to).setDuration(300L);
        animator.addUpdateListener(this);
        animator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        setOffsetTop((Integer) animation.getAnimatedValue());
    }

    private void setOffsetTop(int offset) {
        if (getTarget() != null) {
            // offsetTopAndBottom is relative, so only the difference from the previous offset is
            // applied.
            target.offsetTopAndBottom(offset - offsetTop);
        }
        offsetTop = offset;
        // The indicator shows whenever the child is pulled away from the top.
        indicator.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        invalidate();
    }
}

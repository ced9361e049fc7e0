/*
 * Lets the user drag a content view downward when the drag starts inside a chosen drag view, and
 * reports the release through OnUpListener.onDismiss. onInterceptTouchEvent hit-tests the
 * ACTION_DOWN against the drag view, then steals the gesture from children once a vertical move
 * passes the touch slop. After that, onTouchEvent moves the content view to follow the finger,
 * clamped between 0 and this layout's measured height. setDragView must be called first, and the
 * inflated layout must contain ll_content_view.
 */
package com.evberia.view;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import app.Welbevel.R;

public class DragAnimLayout extends RelativeLayout {
    private View contentView;
    private View dragView;

    private int touchSlop;
    private boolean touchInDragView;
    private boolean dragging;
    private float downY;
    private float dragDistance;

    private OnUpListener upListener;
    /**
     * This layout's own measured height, refreshed on every measure pass; drag distances are
     * clamped to it.
     */
    int contentHeight;

    public DragAnimLayout(Context context) {
        super(context);
    }

    public DragAnimLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public DragAnimLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public DragAnimLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Without ll_content_view in the layout, contentView stays null and the first drag move
        // throws.
        contentView = findViewById(R.id.ll_content_view);
    }

    public void setDragView(View dragView) {
        this.dragView = dragView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (MotionEventCompat.getActionMasked(ev)) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates of the touch are compared with the drag view's
                // window-relative bounds, edges included.
                final float x = ev.getRawX();
                downY = ev.getRawY();
                int[] location = new int[2];
                if (dragView != null) {
                    dragView.getLocationInWindow(location);
                    float locationX = location[0];
                    float width = dragView.getWidth();
                    float locationY = location[1];
                    float height = dragView.getHeight();

                    touchInDragView = x >= locationX &&
                            x <= locationX + width &&
                            downY >= locationY &&
                            downY <= locationY + height;
                } else {
                    touchInDragView = false;
                    // With no drag view set, nothing is intercepted and children keep every
                    // gesture.
                    return false;
                }

                if (touchInDragView) {
                    // downY is switched from the raw value to this layout's local Y, which later
                    // MOVE events are measured against.
                    downY = ev.getY();
                    dragging = false;
                    Log.i("touch", "Intercept=====ACTION_DOWN");
                } else {
                    return false;
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                Log.i("touch", "Intercept=====ACTION_UP");
                // dragging is cleared before the callback, so the same release is not reported
                // twice.
                if (dragging) {
                    dragging = false;
                    if (upListener != null) {
                        upListener.onDismiss();
                    }
                }
                break;

            case MotionEvent.ACTION_MOVE:
                Log.i("touch", "Intercept=====ACTION_MOVE");
                // Once dragging, every MOVE is claimed; after a true return the framework delivers
                // the rest of the gesture to onTouchEvent.
                if (dragging)
                    return true;
                if (touchInDragView) {
                    // Example: touchSlop 8 and downY 100; a move to Y 106 is ignored, while a move
                    // to 109 starts the drag and takes the gesture from the children.
                    if (Math.abs(ev.getY() - downY) > touchSlop) {
                        dragging = true;
                        return true;
                    }
                    break;
                }
                // Gestures that began outside the drag view are never intercepted.
                return false;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        contentHeight = getMeasuredHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (MotionEventCompat.getActionMasked(event)) {
            case MotionEvent.ACTION_MOVE:
                Log.i("touch", "onTouchEvent=====ACTION_MOVE");
                if (touchInDragView) {
                    if (Math.abs(event.getY() - downY) > touchSlop) {
                        dragging = true;
                        // Example: downY 100 and contentHeight 600; Y 150 gives 50, Y 90 gives -10
                        // and is clamped to 0, and Y 800 gives 700 and is clamped to 600.
                        dragDistance = event.getY() - downY;
                        dragDistance = Math.max(0, dragDistance); // 不向上拉动
                        dragDistance = Math.min(contentHeight, dragDistance); // 不能超过本身高度
                        // The content view is moved through its Y property, not through layout, so
                        // its laid-out position is unchanged.
                        contentView.setY(dragDistance);
                        invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                Log.i("touch", "onTouchEvent=====ACTION_UP");
                if (dragging) {
                    dragging = false;
                    if (upListener != null) {
                        upListener.onDismiss();
                    }
                }
                break;
        }
        // Always consuming the event keeps this layout receiving the rest of any gesture it is
        // handed.
        return true;
    }

    public void setOnUpListener(OnUpListener upListener) {
        this.upListener = upListener;
    }
}

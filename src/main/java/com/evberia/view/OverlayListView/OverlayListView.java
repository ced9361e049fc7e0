package com.evberia.view.OverlayListView;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView that draws a floating header (the overlay) over its top edge, showing the letter of the
 * group in view. The head row of the next group pushes the overlay up as it arrives.
 */
public class OverlayListView extends ListView implements AbsListView.OnScrollListener {
    private View headerView;
    private boolean headerVisible;
    private int headerWidth;
    private int headerHeight;
    private OverlayListAdapter overlayAdapter;
    private OnOverlayListViewScrollListener scrollListener;

    public OverlayListView(Context context) {
        super(context);
        // The list is its own scroll listener; setOnScrollListener is not overridden, so calling
        // it would replace this one and stop the overlay moving. Use
        // setOnOverlayListViewScrollListener instead.
        super.setOnScrollListener(this);
    }

    public OverlayListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    public OverlayListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnScrollListener(this);
    }

    /**
     * Sets the view drawn as the overlay. It is not a child of the list, only measured and drawn
     * by it.
     */
    public void setHeaderView(View view) {
        headerView = view;
        // The fading edge would show through the overlay.
        if (headerView != null) {
            setFadingEdgeLength(0);
        }
        requestLayout();
    }

    public void setOnOverlayListViewScrollListener(OnOverlayListViewScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // Any other adapter type leaves the overlay off.
        overlayAdapter = adapter instanceof OverlayListAdapter ? (OverlayListAdapter) adapter : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            // Measured with the list's own specs, as if it were a child.
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
            headerWidth = headerView.getMeasuredWidth();
            headerHeight = headerView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (headerView != null) {
            // Placed at the top; configureOverlay may move it up afterwards.
            headerView.layout(0, 0, headerWidth, headerHeight);
            configureOverlay(getFirstVisiblePosition());
        }
    }

    /**
     * Places and fills the overlay for the list position at the top of the list.
     */
    public void configureOverlay(int position) {
        // Without both a header view and an overlay adapter, headerVisible stays as it was.
        if (headerView == null || overlayAdapter == null) {
            return;
        }
        // The list's header rows come before adapter positions; a header row at the top gives a
        // negative position and no overlay.
        position -= getHeaderViewsCount();
        switch (overlayAdapter.getOverlayState(position)) {
            case OverlayListAdapter.OVERLAY_VISIBLE:
                overlayAdapter.bindView(headerView, position, 255);
                // Laid out again only when it was moved, to avoid a layout on every scroll step.
                if (headerView.getTop() != 0) {
                    headerView.layout(0, 0, headerWidth, headerHeight);
                }
                headerVisible = true;
                break;
            case OverlayListAdapter.OVERLAY_PUSHED_UP:
                View firstView = getChildAt(0);
                // With no child row, the overlay stays fully shown.
                int bottom = firstView != null ? firstView.getBottom() : headerHeight;
                int y;
                int alpha;
                // Once the next group's head row reaches the overlay, the overlay moves up with it
                // and fades.
                if (bottom < headerHeight) {
                    y = bottom - headerHeight;
                    // Multiplying before dividing keeps integer precision: height 100, bottom 40
                    // gives y -60 and alpha 102.
                    alpha = 255 * (headerHeight + y) / headerHeight;
                } else {
                    y = 0;
                    alpha = 255;
                }
                overlayAdapter.bindView(headerView, position, alpha);
                if (headerView.getTop() != y) {
                    headerView.layout(0, y, headerWidth, headerHeight + y);
                }
                headerVisible = true;
                break;
            default:
                headerVisible = false;
                break;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerVisible) {
            // Drawn after the rows so it lies over them; it is not a child, so this is the only
            // place it is drawn.
            drawChild(canvas, headerView, getDrawingTime());
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The overlay is placed before the outside listener is told.
        configureOverlay(firstVisibleItem);
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }
}

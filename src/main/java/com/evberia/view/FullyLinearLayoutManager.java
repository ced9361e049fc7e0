/*
 * Measures a RecyclerView by laying out every adapter item once and summing their sizes, so the
 * list reports its full content size instead of a viewport size. onMeasure calls measureItem for
 * each position. measureItem takes the view from the recycler, measures it, writes its size with
 * margins into the itemSize array and recycles it. Sizes add up along the orientation, the
 * cross-axis size comes from the first item, and an EXACTLY spec replaces the sum.
 */
package com.evberia.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 主要用于解决在ScrollView里面 不能正常显示的问题
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {
    private static final String TAG = FullyLinearLayoutManager.class.getSimpleName();
    /**
     * Buffer reused for every item: index 0 holds the width and index 1 the height, both including
     * margins.
     */
    private int[] itemSize = new int[2];

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    private void measureItem(RecyclerView.Recycler mRecycler, int index, int widthSpec, int heightMeasureSpec, int[] result) {
        try {
            View viewItem = mRecycler.getViewForPosition(index);
            // 进行缓存view 存起来
            if (viewItem != null) {
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) viewItem.getLayoutParams();

                // The child specs subtract the manager's padding and honour the item's own layout
                // width and height.
                viewItem.measure(ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width),
                        ViewGroup.getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), p.height));
                result[0] = viewItem.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                result[1] = viewItem.getMeasuredHeight() + p.bottomMargin + p.topMargin;

                //回收掉缓存的view
                mRecycler.recycleView(viewItem);
            }
        } catch (Exception e) {
            // A failure is only printed; result then keeps the previous item's numbers, which
            // onMeasure adds again.
            e.printStackTrace();
        }
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {

        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;

        // Example: a vertical list with items of 300x40, 280x60 and 320x50 gives a height of 150
        // and a width of 300, taken from the first item; an empty adapter gives 0 by 0.
        for (int i = 0; i < getItemCount(); i++) {
            measureItem(recycler, i,View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),itemSize);

            if (getOrientation() == HORIZONTAL) {
                width = width + itemSize[0];
                if (i == 0) {
                    height = itemSize[1];
                }

            } else {
                height = height + itemSize[1];
                if (i == 0) {
                    width = itemSize[0];
                }
            }
        }

        // The empty AT_MOST and UNSPECIFIED cases keep the summed size; only EXACTLY replaces it,
        // and falling through afterwards reaches no code.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;

            case View.MeasureSpec.AT_MOST:

            case View.MeasureSpec.UNSPECIFIED:

        }

        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;

            case View.MeasureSpec.AT_MOST:

            case View.MeasureSpec.UNSPECIFIED:

        }

        setMeasuredDimension(width, height);
    }

}

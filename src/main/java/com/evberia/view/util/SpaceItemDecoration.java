package com.evberia.view.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Horizontal spacing for a row of items: space before the first item and after every item.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    /**
     * Uses the default spacing of 10dp.
     */
    public SpaceItemDecoration(Context context) {
        // 10dp is converted to pixels for this screen's density.
        this((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics()));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Space left of the first item and right of every item makes the gaps equal: 10 | a | 10 |
        // b | 10. A view without an adapter position gets only the right space.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = space;
        }
        outRect.right = space;
    }
}

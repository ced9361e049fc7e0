package com.evberia.view.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Vertical spacing for a list: a gap of space below every row, except the first skipCount rows
 * (such as a header).
 */
public class SpaceItemDecoration2 extends RecyclerView.ItemDecoration {
    private final int space;
    private final int skipCount;

    public SpaceItemDecoration2(int space) {
        this(space, 0);
    }

    public SpaceItemDecoration2(int space, int skipCount) {
        this.space = space;
        this.skipCount = skipCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With skipCount 1, a header sits flush against the first row. A view without an adapter
        // position (-1) gets no gap.
        if (parent.getChildAdapterPosition(view) >= skipCount) {
            outRect.bottom = space;
        }
    }
}

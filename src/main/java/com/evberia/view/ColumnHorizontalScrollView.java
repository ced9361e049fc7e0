/*
 * A horizontal scroll view that measures itself again on every scroll change, once setup has
 * stored an activity that is not finishing and a column view.
 */
package com.evberia.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

public class ColumnHorizontalScrollView extends HorizontalScrollView {
    private int columnIndex = 0;
    private Activity activity;
    private View columnView;

    public ColumnHorizontalScrollView(Context context) {
        super(context);
    }

    public ColumnHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColumnHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Does nothing if a scroll happens before setup, because activity is still null.
        remeasure();
    }

    /**
     * Skips when setup has not run, when the column view is null, or when the activity is
     * finishing. measure(0, 0) passes MeasureSpec.UNSPECIFIED with size 0 on both axes.
     */
    public void remeasure() {
        if (activity != null && !activity.isFinishing() && columnView != null) {
            measure(0, 0);
        }
    }

    /**
     * Must be called before scrolling has any effect; passing null for the activity or the view
     * turns the remeasuring off again.
     */
    public void setup(Activity activity, int index, View view) {
        this.activity = activity;
        this.columnIndex = index;
        this.columnView = view;
    }
}

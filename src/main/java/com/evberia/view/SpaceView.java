/*
 * FrameLayout whose every constructor installs the same shared ConsumeTouchListener.instance as
 * its touch listener. There is no Context-only constructor, so code that creates one must pass an
 * AttributeSet.
 */
package com.evberia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * FrameLayout that installs a shared touch listener on itself.
 */
public final class SpaceView extends FrameLayout {
    public SpaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // All SpaceViews share this single instance rather than each getting its own.
        this.setOnTouchListener((View.OnTouchListener) ConsumeTouchListener.instance);
    }

    public SpaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOnTouchListener((View.OnTouchListener) ConsumeTouchListener.instance);
    }

    public SpaceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.setOnTouchListener((View.OnTouchListener) ConsumeTouchListener.instance);
    }
}

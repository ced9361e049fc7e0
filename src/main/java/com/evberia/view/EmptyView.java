/*
 * Shows an empty-state placeholder made of a status image and a hint text, inflated from
 * view_empty into this layout. The constructors that take attributes read an offset dimension and
 * pull the llEmptyView container up by that many pixels through a negative top margin. The
 * one-argument constructor inflates without applying that margin. setImageViewOffsetTop reapplies
 * the same margin at runtime.
 */
package com.evberia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.Welbevel.R;

public final class EmptyView extends RelativeLayout {

    public final View getContentView() {
        return this.contentView;
    }

    public final void setContentView( View contentView) {
        this.contentView = contentView;
    }

    private View contentView;
    private float imageViewOffsetTop;

    public EmptyView(Context context) {
        super(context);
        this.inflateContent();
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.applyAttributes(context, attrs);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.applyAttributes(context, attrs);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.applyAttributes(context, attrs);
    }

    public final void inflateContent() {
        // Passing this as root attaches the inflated views, and the call then returns this layout
        // rather than the inflated root.
        this.contentView = LayoutInflater.from(this.getContext()).inflate(R.layout.view_empty, (ViewGroup)this);
    }

    public final void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EmptyView);
        // Index 0 of the EmptyView styleable; a missing attribute gives 0, so the container is not
        // shifted.
        this.imageViewOffsetTop = typedArray.getDimension(0, 0.0F);
        typedArray.recycle();
        this.inflateContent();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
        // Example: an offset of 24.7 px truncates to 24, giving topMargin -24 and moving the
        // container 24 px up.
        params.topMargin = -((int)this.imageViewOffsetTop);
        // 10 is RelativeLayout.ALIGN_PARENT_TOP, so the container is pinned to the top edge that
        // the negative margin then pulls past.
        params.addRule(10, 1);
        ((LinearLayout)this.findViewById(R.id.llEmptyView)).setLayoutParams((ViewGroup.LayoutParams)params);
    }

    public final void setStatusImage(int image) {
        ((ImageView)this.findViewById(R.id.ivStatus)).setImageResource(image);
    }

    public final void setStatusHint( String hint) {
        ((TextView)this.findViewById(R.id.tvStatusHint)).setText((CharSequence)hint);
    }

    public final void setImageViewOffsetTop(float offsetTop) {
        this.imageViewOffsetTop = offsetTop;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
        params.topMargin = -((int)this.imageViewOffsetTop);
        params.addRule(10, 1);
        ((LinearLayout)this.findViewById(R.id.llEmptyView)).setLayoutParams((ViewGroup.LayoutParams)params);
        // setLayoutParams already requests a new layout, and invalidate also forces a redraw.
        this.invalidate();
    }
}

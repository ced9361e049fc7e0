/*
 * Animates a title bar between a default and a top state, tracking which of four states (default,
 * top, animating to top, animating to default) it is in through an AtomicInteger. animateToTop and
 * animateToDefault each start a 500 ms ObjectAnimator on a child view's bottom edge. Each stores
 * that animator in currentAnim so the opposite call can cancel it midway, and attaches a listener
 * object given this view. The layout is inflated under a fixed default style in the constructor,
 * and applyStyleIcons can later swap the three button icons from another style.
 */
package com.evberia.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.Welbevel.R;

import java.util.concurrent.atomic.AtomicInteger;

public final class DetailTitleBarView extends RelativeLayout {

    public final int getSTATUS_DEFAULT() {
        return this.statusDefault;
    }

    public final int getSTATUS_TOP() {
        return this.statusTop;
    }

    public final int getSTATUS_TO_TOP_ANIM() {
        return this.statusToTopAnim;
    }

    public final int getSTATUS_TO_DEFAULT_ANIM() {
        return this.statusToDefaultAnim;
    }

    /**
     * Target bottom edge for both animations; it stays 0 until set, and then both animations run
     * between 0 and 0.
     */
    private int viewHeight;
    private final int statusDefault;
    private final int statusTop;
    private final int statusToTopAnim;
    private final int statusToDefaultAnim;

    /**
     * Holds one of the four status codes; the setter replaces the whole object, so code holding
     * the old instance stops seeing updates.
     */
    private AtomicInteger currentStatus;

    private Animator currentAnim;

    public final int getMViewHeight()  {
        return this.viewHeight;
    }

    public final void setMViewHeight( int viewHeight)  {
        this.viewHeight = viewHeight;
    }

    public final AtomicInteger getMCurrentStatus()  {
        return this.currentStatus;
    }

    public final void setMCurrentStatus( AtomicInteger currentStatus)  {
        this.currentStatus = currentStatus;
    }

    public final Animator getMCurrentAnim() {
        return this.currentAnim;
    }

    public final void setMCurrentAnim( Animator currentAnim) {
        this.currentAnim = currentAnim;
    }

    // Runs only from the default state, or interrupts a running to-default animation.
    public final void animateToTop() {
        // Example: from status 3 (animating to default) with an animator stored, that animator is
        // cancelled and a new to-top run starts; from status 1 or 2 the call returns without doing
        // anything.
        if(this.currentStatus.get() != this.statusDefault) {
            if(this.currentStatus.get() != this.statusToDefaultAnim || this.currentAnim == null) {
                return;
            }

            Animator runningAnim = this.currentAnim;
            runningAnim.cancel();
        }

        // Set after cancel(), so this status wins over any change made by callbacks that cancel()
        // fires on the old animator.
        this.currentStatus.set(this.statusToTopAnim);
        ((FrameLayout)this.findViewById(R.id.flTop)).setBottom(0);
        // Starts from the bottom of 0 set just above, so the top frame grows from nothing to
        // viewHeight over 500 ms.
        Animator anim = ObjectAnimator.ofInt((FrameLayout)this.findViewById(R.id.flTop), "bottom", new int[]{this.viewHeight}).setDuration(500L);
        anim.addListener((Animator.AnimatorListener)(new TopAnimListener(this)));
        anim.start();
        this.currentAnim = anim;
    }

    // Runs only from the top state, or interrupts a running to-top animation.
    public final void animateToDefault() {
        if(this.currentStatus.get() != this.statusTop) {
            if(this.currentStatus.get() != this.statusToTopAnim || this.currentAnim == null) {
                return;
            }

            Animator runningAnim = this.currentAnim;
            runningAnim.cancel();
        }

        this.currentStatus.set(this.statusToDefaultAnim);
        ((RelativeLayout)this.findViewById(R.id.rlBack)).setBottom(this.viewHeight);
        Animator anim = ObjectAnimator.ofInt((RelativeLayout)this.findViewById(R.id.rlBack), "bottom", new int[]{0}).setDuration(500L);
        anim.addListener((Animator.AnimatorListener)(new DefaultAnimListener(this)));
        anim.start();
        this.currentAnim = anim;
    }


    public DetailTitleBarView(Context context) {
        super(context);
        statusDefault = 0;
        statusTop = 1;
        statusToTopAnim = 2;
        statusToDefaultAnim = 3;
        currentStatus = new AtomicInteger(statusDefault);
        RelativeLayout.inflate((Context) new ContextThemeWrapper(this.getContext(), R.style.DetailTitleBarDefaultStyle), R.layout.view_detail_title_bar, (ViewGroup)this);
        // post() queues the runnable on the UI thread, so it runs after the constructor has
        // returned rather than inside it.
        this.post((Runnable)(new InitRunnable(this)));
    }

    public final void applyStyleIcons(int style) {
        TypedArray typedArray = this.getContext().obtainStyledAttributes(style, R.styleable.DetailTitleBarView);
        // Indices 0, 1 and 2 feed the back, search and share buttons; a returned id of 0 means the
        // style gives no value, and the inflated image is kept.
        int resourceId = typedArray.getResourceId(0, 0);
        if(resourceId != 0) {
            ((ImageView)this.findViewById(R.id.ivBtnBack)).setImageResource(resourceId);
        }

        resourceId = typedArray.getResourceId(1, 0);
        if(resourceId != 0) {
            ((ImageView)this.findViewById(R.id.ivBtnSearch)).setImageResource(resourceId);
        }

        resourceId = typedArray.getResourceId(2, 0);
        if(resourceId != 0) {
            ((ImageView)this.findViewById(R.id.ivBtnShare)).setImageResource(resourceId);
        }

        // recycle() hands the TypedArray back to the framework, so it must not be read after this
        // line.
        typedArray.recycle();
    }
}

/*
 * Moves a title bar between a resting default state and a top state using 500 ms animations of a
 * child view's bottom edge, tracked by a status code held in an AtomicInteger. The constructor
 * inflates the bar's layout with a fixed style and posts a StatusRunnable to run later on the
 * view's message queue. animateToTop and animateToDefault each start only from the opposite
 * resting state, or while the reverse animation is stored, which they cancel first. applyStyle can
 * swap the three button icons from a style resource.
 */
package com.evberia.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.Welbevel.R;

import java.util.concurrent.atomic.AtomicInteger;

public final class ArtDetailTitleBarView extends FrameLayout {

    /**
     * statusDefault is never assigned, so it holds 0, which keeps the four codes 0, 1, 2 and 3
     * distinct.
     */
    private final int statusTop = 1;
    private final int statusToTopAnim = 2;
    private final int statusToDefaultAnim = 3;
    private Animator currentAnim;
    private int statusDefault;
    private AtomicInteger currentStatus;
    /**
     * Stays 0 until setMViewHeight is called, so an animation started before then runs from 0 to
     * 0.
     */
    private int viewHeight;

    public ArtDetailTitleBarView(Context context) {
        super(context);
        currentStatus = new AtomicInteger(statusDefault);
        inflate(new ContextThemeWrapper(getContext(), R.style.ArtDetailTitleBarDefaultStyle), R.layout.view_art_detail_title_bar, this);
        post(new StatusRunnable(this));
    }

     /**
      * Starts from statusDefault, or from statusToDefaultAnim when an animator is stored; any
      * other status returns with no change. This method leaves the status at statusToTopAnim and
      * does not move it on to statusTop.
      */
     public final void animateToTop() {
        if(currentStatus.get() != statusDefault) {
            if(currentStatus.get() != statusToDefaultAnim || currentAnim == null) {
                return;
            }
            currentAnim.cancel();
        }
        // The status is switched before the edge is forced to 0 and animated, so each run goes
        // from 0 to viewHeight no matter where an earlier run stopped.
        currentStatus.set(statusToTopAnim);
        ((FrameLayout)findViewById(R.id.flTop)).setBottom(0);
        Animator toTopAnim = ObjectAnimator.ofInt((FrameLayout)findViewById(R.id.flTop), "bottom", new int[] {
            viewHeight
        }).setDuration(500L);
        toTopAnim.addListener(new TitleBarTopTransitionListener(this));
        toTopAnim.start();
        currentAnim = toTopAnim;
    }

    /**
     * Mirror of animateToTop: it starts from statusTop, or from statusToTopAnim with a stored
     * animator, and it animates rlBack's bottom from viewHeight down to 0.
     */
    public final void animateToDefault() {
        if(currentStatus.get() != statusTop) {
            if(currentStatus.get() != statusToTopAnim || currentAnim == null) {
                return;
            }
            currentAnim.cancel();
        }
        currentStatus.set(statusToDefaultAnim);
        ((RelativeLayout)findViewById(R.id.rlBack)).setBottom(viewHeight);
        Animator animator = ObjectAnimator.ofInt((RelativeLayout)findViewById(R.id.rlBack), "bottom", new int[] {0
        }).setDuration(500L);
        animator.addListener(new TitleBarDefaultTransitionListener(this));
        animator.start();
        currentAnim = animator;
    }

    public final Animator getMCurrentAnim() {
        return currentAnim;
    }

    public final AtomicInteger getMCurrentStatus() {
        return currentStatus;
    }

    public final int getMViewHeight() {
        return viewHeight;
    }

    public final void setMCurrentAnim(Animator animator) {
        currentAnim = animator;
    }

    /**
     * Replaces the counter object itself, so code holding an instance returned earlier by
     * getMCurrentStatus stops seeing this view's status.
     */
    public final void setMCurrentStatus(AtomicInteger atomicinteger) {
        currentStatus = atomicinteger;
    }

    public final void setMViewHeight(int i) {
        viewHeight = i;
    }

    public final int getSTATUS_DEFAULT() {
        return statusDefault;
    }

    public final int getSTATUS_TOP() {
        return statusTop;
    }

    public final int getSTATUS_TO_DEFAULT_ANIM() {
        return statusToDefaultAnim;
    }

    public final int getSTATUS_TO_TOP_ANIM() {
        return statusToTopAnim;
    }


    /**
     * Attribute indices 0, 1 and 2 of the styleable supply the back, remark and share icons in
     * that order. A resource id of 0 means the attribute is absent, so that icon keeps its current
     * image.
     */
    public final void applyStyle(int styleId) {
        TypedArray tArray = getContext().obtainStyledAttributes(styleId, R.styleable.ArtDetailTitleBarView);
        int backId = tArray.getResourceId(0, 0);
        if(backId != 0)
            ((ImageView)findViewById(R.id.ivBtnBack)).setImageResource(backId);
        backId = tArray.getResourceId(1, 0);
        if(backId != 0)
            ((ImageView)findViewById(R.id.ivBtnRemark)).setImageResource(backId);
        backId = tArray.getResourceId(2, 0);
        if(backId != 0)
            ((ImageView)findViewById(R.id.ivBtnShare)).setImageResource(backId);
        // The TypedArray must be recycled once read so its storage can be reused.
        tArray.recycle();
    }
}

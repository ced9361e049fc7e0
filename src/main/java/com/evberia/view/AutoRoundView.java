/*
 * Shows one line of text from a list of beans and, when the list holds more than one entry, cycles
 * through them by sliding one label up out of view while another slides in from below. Child 0 is
 * a permanent label that holds the first bean's text. setBeans adds two more labels, both
 * invisible, and posts switchRunnable with a 5 second delay. The static accessors give the
 * runnable and the animation listeners, which are separate classes, access to private fields and
 * methods.
 */
package com.evberia.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.Welbevel.R;

import com.evberia.model.AutoRoundBean;

import java.util.List;

public final class AutoRoundView extends ViewGroup {

    /**
     * Null until setBeans receives a non-empty list, and null again after clearBeans.
     */
    private List<? extends AutoRoundBean> beans;
    private int currentIndex;
    private TextView currentView;
    private int viewHeight;
    private TextView nextView;
    private boolean hasMultiple;
    /**
     * Set to 1 when a flip starts; it is written only there and through setAnimatingOf.
     */
    private int animating;
    private TextView textView;
    /**
     * One shared instance, so removeCallbacks can find and cancel the pending switch.
     */
    private final Runnable switchRunnable = new AutoRoundRunnable(this);

    public AutoRoundView(Context context) {
        super(context);
        textView = createTextView(getContext());
        addView((View) textView, 0);
    }

    public AutoRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = createTextView(getContext());
        addView((View) textView, 0);
    }

    public AutoRoundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textView = createTextView(getContext());
        addView((View) textView, 0);
    }

    public AutoRoundView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        textView = createTextView(getContext());
        addView((View) textView, 0);
    }

    public static final List getBeansOf(AutoRoundView view) {
        return view.beans;
    }

    public static final void setCurrentIndexOf(AutoRoundView view, int index) {
        view.currentIndex = index;
    }

    public static final TextView getCurrentViewOf(AutoRoundView view) {
        return view.currentView;
    }

    public static final void setAnimatingOf(AutoRoundView view, int animating) {
        view.animating = animating;
    }

    public static final int getCurrentIndexOf(AutoRoundView view) {
        return view.currentIndex;
    }

    public static final TextView getNextViewOf(AutoRoundView view) {
        return view.nextView;
    }

    public static final int nextIndexOf(AutoRoundView view) {
        return view.getNextIndex();
    }

    public static final TextView getTextViewOf(AutoRoundView view) {
        return view.textView;
    }

    public static final int getViewHeightOf(AutoRoundView view) {
        return view.viewHeight;
    }

    public static final void scheduleNextSwitchOf(AutoRoundView view) {
        view.scheduleNextSwitch();
    }

    public static final boolean hasMultipleOf(AutoRoundView view) {
        return view.hasMultiple;
    }

    public static final void startFlipOf(AutoRoundView view) {
        view.startFlip();
    }

    /**
     * All children sit at the same origin and overlap; the flip moves them through the y property,
     * not through layout.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
        if (this.hasMultiple) {
            this.currentView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
            this.nextView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
        }

    }

    public final TextView createTextView(Context context) {
        TextView view = new TextView(context);
        view.setLines(1);
        view.setEllipsize(TextUtils.TruncateAt.END);
        // 16 is Gravity.CENTER_VERTICAL. setTextSize with a plain number uses scaled pixels, so
        // the size is 13sp.
        view.setGravity(16);
        view.setTextSize(13);
        view.setTextColor(getResources().getColor(R.color.gray_96));
        return view;
    }

    /**
     * Keeps child 0 and removes the two flip views. Removing the pending switch stops
     * the flipping.
     */
    public final void clearBeans() {
        beans = null;
        removeViews(1, getChildCount() - 1);
        if (getHandler() != null) {
            removeCallbacks(switchRunnable);
        }

    }

    /**
     * A null or empty list is ignored, which leaves any earlier beans and flipping in place. With
     * a single bean only child 0 gets text and no switch is scheduled; hasMultiple then stays
     * false, so onMeasure and onLayout skip the two flip labels.
     */
    public final void setBeans(List<? extends AutoRoundBean> beans) {
        if (beans != null) {
            if (beans.size() != 0) {
                this.beans = beans;
                // Old flip views and the pending switch are cleared first, so repeated calls never
                // stack extra children or parallel timers.
                this.removeViews(1, this.getChildCount() - 1);
                if (this.getHandler() != null) {
                    this.removeCallbacks(switchRunnable);
                }

                Context context = this.getContext();
                this.currentView = this.createTextView(context);
                context = this.getContext();
                this.nextView = this.createTextView(context);
                TextView view = this.currentView;
                // Both flip labels start invisible with no text; only child 0 shows the first bean
                // here.
                view.setVisibility(INVISIBLE);
                view = this.nextView;
                view.setVisibility(INVISIBLE);
                this.currentIndex = 0;
                view = textView;
                view.setText((CharSequence) beans.get(this.currentIndex).getText());
                this.hasMultiple = beans.size() > 1;
                if (this.hasMultiple) {
                    this.addView((View)this.currentView);
                    this.addView((View)this.nextView);
                    this.scheduleNextSwitch();
                }

            }
        }
    }

    /**
     * Requires beans to be set: while beans is null, before any setBeans or after clearBeans, this
     * throws NullPointerException.
     */
    public final AutoRoundBean getCurrentBean() {
        return this.beans.get(this.currentIndex);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int viewWidth = this.getMeasuredWidth();
        this.viewHeight = this.getMeasuredHeight();
        // 1073741824 is MeasureSpec.EXACTLY, so each label is forced to exactly this view's
        // measured width and height. viewHeight also sets the slide distance that startFlip uses.
        textView.measure(MeasureSpec.makeMeasureSpec(viewWidth, 1073741824), MeasureSpec.makeMeasureSpec(this.viewHeight, 1073741824));
        if (this.hasMultiple) {
            this.currentView.measure(MeasureSpec.makeMeasureSpec(viewWidth, 1073741824), MeasureSpec.makeMeasureSpec(this.viewHeight, 1073741824));
            this.nextView.measure(MeasureSpec.makeMeasureSpec(viewWidth, 1073741824), MeasureSpec.makeMeasureSpec(this.viewHeight, 1073741824));
        }

    }

    private final void scheduleNextSwitch() {
        if(textView != null) {
            // Posts one switch per call after 5000 ms. A further switch happens only if this is
            // called again.
            postDelayed(switchRunnable, 5000L);
        }
    }

    /**
     * Wraps to 0 past the last bean. With 3 beans, index 2 gives 3, which is not below size 3, so
     * the result is 0; index 0 gives 1.
     */
    private final int getNextIndex() {
        int nextIndex = this.currentIndex + 1;
        if (nextIndex >= beans.size()) {
            nextIndex = 0;
        } else {
            nextIndex = this.currentIndex + 1;
        }

        return nextIndex;
    }

    /**
     * Both 500 ms animations start together. currentView moves from y 0 to -viewHeight and leaves
     * through the top edge, while nextView moves from y viewHeight to 0 and enters from below. For
     * a view 40 px tall, the outgoing label ends at -40 and the incoming one at 0.
     */
    private final void startFlip() {
        this.animating = 1;
        ObjectAnimator slideOut = ObjectAnimator.ofFloat(currentView, "y", new float[]{0.0F, (float) -viewHeight}).setDuration(500L);
        slideOut.addListener(new AutoRoundAnimListener(this));
        ObjectAnimator slideIn = ObjectAnimator.ofFloat(nextView, "y", new float[]{(float) viewHeight, 0.0F}).setDuration(500L);
        slideIn.addListener(new TextSlideDownListener(this));
        slideOut.start();
        slideIn.start();
    }

}

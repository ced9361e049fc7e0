/*
 * Horizontal bar of equal-width text buttons split by divider views. It draws a full-width line at
 * the top, an optional progress line over it, and a line pinned to the bottom. setItems builds the
 * buttons, each tagged with its tags[] entry. Clicks go through itemClickListener to the
 * CollectListener with the button and its tag, and the tag-based methods find buttons the same
 * way. Line rectangles get their widths in onMeasure and onDraw and are painted in onDraw.
 */
package com.evberia.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.Welbevel.R;

/**
 * @info:通用的多按钮控件（如专场->预展拍品）
 *-----------------------------------------------
 */
public class CommonGroupButtonView extends LinearLayout {

    /**
     * Covers the top strip, full width and one divider-bitmap tall; its right edge is updated in
     * onMeasure.
     */
    private Rect dividerRect;

    private Bitmap dividerBitmap;

    /**
     * Same top strip as dividerRect; its right edge is set from progress on every draw.
     */
    private Rect progressRect;

    private Bitmap progressBitmap;

    private float progress;

    private boolean progressEnabled;

    private int viewWidth;

    private Bitmap titleLineBitmap;

    private Rect titleLineRect;

    private boolean showShadow = true;

    /**
     * Used both for the drawn top line and as the background of each divider child.
     */
    private int dividerRes = R.drawable.line_one_px;

    public CommonGroupButtonView(Context context) {
        this(context, null);
    }

    public CommonGroupButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initResources();
    }

    /**
     * Must be set through setXOnClickListener before the first button click, since the click
     * handler calls it without a null check.
     */
    CollectListener listener;

    private void initResources() {
        setBackgroundColor(getResources().getColor(R.color.white));
        setMinimumHeight(getResources().getDimensionPixelSize(
                R.dimen.default_titlebar_theme1_height));
        setOrientation(LinearLayout.HORIZONTAL);
        dividerBitmap = BitmapFactory.decodeResource(getResources(),
                dividerRes);
        // viewWidth is still 0 here, so these rects have no width until onMeasure and onDraw set
        // their right edges.
        dividerRect = new Rect(0, 0, viewWidth, dividerBitmap.getHeight());
        progressRect = new Rect(0, 0, viewWidth, dividerBitmap.getHeight());
        titleLineBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.title_line);
        titleLineRect = new Rect(0, 0, 0, titleLineBitmap.getHeight());
    }

    public synchronized void setItems(String[] texts, String[] tags) {
        // Ignored unless both arrays are non-null, non-empty and the same length. Buttons are
        // appended after any existing children, so a second call adds a second set.
        if (texts != null && tags != null && texts.length > 0
                && texts.length == tags.length) {
            // Width 0 with weight 1 splits the bar's width evenly among the buttons.
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.MATCH_PARENT);
            itemParams.weight = 1;
            LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            float textSize = getResources().getDimension(
                    R.dimen.default_text_size);
            for (int i = 0; i < texts.length; i++) {
                String tag = tags[i];
                String text = texts[i];
                MyTextView tv = new MyTextView(getContext(), 1);
                tv.setOnClickListener(itemClickListener);
                tv.setLayoutParams(itemParams);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(getResources().getColorStateList(
                        R.color.common_group_button_text_color_selector));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                tv.setText(text);
                // Ids run 1000, 1001, and so on in array order.
                tv.setId(1000 + i);
                tv.setTag(tag);
                addView(tv);
                // A divider follows every button but the last: three texts give five children,
                // button, divider, button, divider, button.
                if (texts.length - 1 != i) {
                    LinearLayout divider = new LinearLayout(getContext());
                    divider.setLayoutParams(dividerParams);
                    divider.setBackgroundResource(dividerRes);
                    addView(divider);
                }
            }
            invalidate();
        }
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    	viewWidth = (int) getMeasuredWidth();
        dividerRect.right = viewWidth;
        // Pins the bottom line to the measured bottom: a height of 96 with a 2-px bitmap gives top
        // 94 and bottom 96.
        titleLineRect.top = (int) getMeasuredHeight() - titleLineBitmap.getHeight();
        titleLineRect.right = viewWidth;
        titleLineRect.bottom = (int) getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(dividerBitmap, null, dividerRect, null);
        if (progressEnabled) {
            // Scales the progress line to the top line's width: 720 wide at progress 0.5 ends at
            // 360.
            progressRect.right = (int) (dividerRect.right * progress);
            canvas.drawBitmap(progressBitmap, null, progressRect, null);
        }
        if (showShadow) {
            canvas.drawBitmap(titleLineBitmap, null, titleLineRect, null);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // The argument is discarded and the group itself gets itemClickListener. Since the group
        // is not a TextView, its own clicks do nothing.
        super.setOnClickListener(itemClickListener);
    }

    private OnClickListener itemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!(v instanceof TextView)) {
                return;
            }
            listener.onButtonClick((TextView) v, (String) v.getTag());
        }
    };

    /** The first button of the group (null before setItems). */
    public View getItemView() {
        return getChildAt(0);
    }

    public void setXOnClickListener(CollectListener listener) {
        this.listener = listener;
    }

    /**
     * Recolors only the children present now. Buttons added by a later setItems keep the default
     * text colors but do get the black divider.
     */
    public void setBlackTheme() {
        showShadow = false;
        dividerRes = R.drawable.line_one_px_black;
        dividerBitmap = BitmapFactory.decodeResource(getResources(),
                dividerRes);
        dividerRect = new Rect(0, 0, viewWidth, dividerBitmap.getHeight());
        progressRect = new Rect(0, 0, viewWidth, dividerBitmap.getHeight());
        setBackgroundColor(getResources().getColor(R.color.color_black_theme));
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View v = getChildAt(i);
            if (v instanceof TextView) {
                ((TextView) v).setTextColor(getResources().getColorStateList(
                        R.color.common_group_button_text_color_black_selector));
            } else if (v instanceof LinearLayout) {
                v.setBackgroundResource(dividerRes);
            }
        }
    }

    public void setTextByTag(String tag, String text) {
        View v = findViewWithTag(tag);
        if (v == null) {
            return;
        }
        if (v instanceof TextView) {
            ((TextView) v).setText(text);
            v.invalidate();
        }
    }

    public String getTextByTag(String tag) {
        View v = findViewWithTag(tag);
        if (v == null) {
            return null;
        }
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        return null;
    }

    /**
     * The bitmap is decoded the first time this is enabled, so onDraw has it whenever
     * progressEnabled is true. Only that first enable triggers a redraw.
     */
    public void setProgressEnable(boolean enable) {
        this.progressEnabled = enable;
        if (enable) {
            if (progressBitmap == null) {
                progressBitmap = BitmapFactory.decodeResource(getResources(),
                        R.drawable.line_one_px_green);
                invalidate();
            }
        }
    }

    public void setProgress(float progress) {
        // Clamps to the range 0 to 1: 1.4 becomes 1 and -0.2 becomes 0.
        if (progress < 0) {
            progress = 0;
        } else if (progress > 1) {
            progress = 1;
        }
        this.progress = progress;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void setEnabledByTag(String tag, boolean enable) {
        View v = findViewWithTag(tag);
        if (v == null) {
            return;
        }
        if (v instanceof TextView) {
            v.setEnabled(enable);
        }
    }

    public void setShowShadow(boolean show) {
        this.showShadow = show;
        invalidate();
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        // An ARGB int with alpha 0x80 or more is negative, so opaque colors such as 0xFFFFFFFF
        // (-1) leave showShadow unchanged. Only nonzero colors with alpha below 0x80 turn it back
        // on.
        if (color > 0) {
            setShowShadow(true);
        }
    }

}

/*
 * Draws a text label on a rounded, shadowed card: a FrameLayout holding one MyTextView, with a
 * bitmap from createShadowBitmap as its background. initialize reads the ShadowTextView
 * attributes, copies text, size, padding, colour and background onto the child, and pads the frame
 * by the shadow size so the shadow fits outside the text. On a size change, updateShadowBitmap
 * shrinks the child to the inner area and renders a new bitmap, shown only when keepBackground is
 * set or the view is selected. With canClick set, touches switch between pressed and normal looks,
 * and a tap goes to the stored click listener.
 */
package com.evberia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import app.Welbevel.R;
import com.evberia.utils.AndroidUtils;

public class ShadowTextView extends FrameLayout {

    private float cornerRadius;
    private float shadowRadius;
    private float shadowDx;
    private float shadowDy;
    private int shadowColor;
    /**
     * True by default, so every change to a positive size renders a new bitmap.
     */
    private boolean invalidateOnSizeChanged = true;
    /**
     * Null until the first updateShadowBitmap, so applyShadowBackground called before then leaves
     * no background.
     */
    private BitmapDrawable shadowDrawable;
    private boolean keepBackground;
    /**
     * Set in initialize to the shadow radius plus the offset's magnitude, truncated. Used both as
     * the frame's padding and to shrink the child's layout size.
     */
    private int horizontalPadding, verticalPadding;
    private Context context;

    public ShadowTextView(Context context) {
        super(context);
        initialize(context, null);
    }

    public ShadowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public ShadowTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs);
    }

    private MyTextView textView;
    private boolean pendingShadowUpdate = false;

    private TypedArray obtainAttributes(AttributeSet attrs, int[] styleId) {
        // Passes 0 for the default style attribute and the default style resource, so no default
        // style adds values.
        return this.context.obtainStyledAttributes(attrs, styleId, 0, 0);
    }

    private Bitmap createShadowBitmap(int shadowWidth, int shadowHeight, float cornerRadius, float shadowRadius,
                                      float dx, float dy, int shadowColor, int fillColor) {

        Bitmap output = Bitmap.createBitmap(shadowWidth, shadowHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        RectF shadowRect = new RectF(shadowRadius,
                shadowRadius,
                shadowWidth - shadowRadius,
                shadowHeight - shadowRadius);

        // The sign of each offset does not matter: the rectangle is inset by its magnitude on both
        // opposite sides and stays centred, while setShadowLayer applies the real direction. For
        // example, 200 by 100 with radius 10, dx 0 and dy 4 gives the rectangle (10, 14, 190, 86).
        if (dy > 0) {
            shadowRect.top += dy;
            shadowRect.bottom -= dy;
        } else if (dy < 0) {
            shadowRect.top += Math.abs(dy);
            shadowRect.bottom -= Math.abs(dy);
        }

        if (dx > 0) {
            shadowRect.left += dx;
            shadowRect.right -= dx;
        } else if (dx < 0) {
            shadowRect.left += Math.abs(dx);
            shadowRect.right -= Math.abs(dx);
        }

        Paint shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(fillColor);
        shadowPaint.setStyle(Paint.Style.FILL);


        // No shadow layer in the layout editor preview
        if (!isInEditMode()) {
            shadowPaint.setShadowLayer(shadowRadius, dx, dy, shadowColor);
        }
        canvas.drawRoundRect(shadowRect, cornerRadius, cornerRadius, shadowPaint);

        return output;
    }

    private void updateShadowBitmap(int width, int height) {

        // The child fills the area inside the padding; for example, width 200 with
        // horizontalPadding 10 gives 180.
        LayoutParams tParams = new FrameLayout.LayoutParams(width - horizontalPadding * 2, height - verticalPadding * 2);
        textView.setLayoutParams(tParams);

        final Bitmap finalShadowBitmap = this.createShadowBitmap(width,
                height,
                this.cornerRadius,
                this.shadowRadius,
                this.shadowDx,
                this.shadowDy,
                this.shadowColor,
                0);

        shadowDrawable = new BitmapDrawable(this.getResources(), finalShadowBitmap);

        // When neither holds, the new bitmap is only stored for a later applyShadowBackground, and
        // the background stays transparent.
        if (keepBackground || isSelected()) {
            this.applyShadowBackground();
        } else {
            this.applyDefaultBackground();
        }
    }

    private int touchSlop;
    private void initialize(Context paramContext, AttributeSet paramAttributeSet) {
        // Must be set before readAttributes, which uses this.context to obtain attributes and
        // resolve colours.
        this.context = paramContext;
        this.readAttributes(paramAttributeSet);
        textView = new MyTextView(paramContext, 1);
        if (text != null) {
            textView.setText(text.toString());
        }
        // textSize is in pixels. When the attribute is absent, the raw default 15 means 15 px, not
        // scaled by density.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setPadding((int) paddingLeftValue, (int) paddingTopValue, (int) paddingRightValue, (int) paddingBottomValue);
        textView.setTextColor(textColor);
        textView.setBackgroundResource(normalBackgroundRes);
        textView.setGravity(Gravity.CENTER);
        textView.setFontType(1);
        addView(textView);
        // Computed after readAttributes has filled the shadow fields. For example, radius 6.5 and
        // dx -3 give (int) 9.5 = 9.
        horizontalPadding = (int) (shadowRadius + Math.abs(shadowDx));
        verticalPadding = (int) (shadowRadius + Math.abs(shadowDy));
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

        ViewConfiguration configuration = ViewConfiguration.get(paramContext);
        // Scaled touch slop in pixels for this display. onTouchEvent uses it to tell a tap from a
        // drag.
        touchSlop = configuration.getScaledTouchSlop();
    }

    private int textColor;
    private CharSequence text;
    private float textSize;
    private int normalBackgroundRes;
    private int pressedBackgroundRes;
    //features
    private boolean canClick;
    private boolean restoreOnRelease = true;

    private float paddingLeftValue;
    private float paddingTopValue;
    private float paddingRightValue;
    private float paddingBottomValue;

    private void readAttributes(AttributeSet paramAttributeSet) {
        // The numeric indices below are positions in R.styleable.ShadowTextView, so they must
        // match that array's order. The finally block recycles the array even if a getter throws.
        TypedArray typedArray = this.obtainAttributes(paramAttributeSet, R.styleable.ShadowTextView);
        if (typedArray != null) {
            try {
                canClick = typedArray.getBoolean(6, false);

                this.cornerRadius = typedArray.getDimension(0, getResources().getDimension(R.dimen.shadow_text_corner_radius));
                this.shadowRadius = typedArray.getDimension(1, getResources().getDimension(R.dimen.shadow_text_shadow_radius));
                this.shadowDx = typedArray.getDimension(3, 0);
                this.shadowDy = typedArray.getDimension(4, 0);
                this.keepBackground = typedArray.getBoolean(5, true);
                this.shadowColor = typedArray.getColor(2, ContextCompat.getColor(context, R.color.default_shadow_color));

                textSize = typedArray.getDimension(8, 15);

                paddingBottomValue = typedArray.getDimension(15, 0);
                paddingLeftValue = typedArray.getDimension(13, 0);
                paddingRightValue = typedArray.getDimension(14, 0);
                paddingTopValue = typedArray.getDimension(12, 0);

                textColor = typedArray.getColor(9, ContextCompat.getColor(context, R.color.black));
                // Both background attributes fall back to the same shadow_text_bg drawable.
                normalBackgroundRes = typedArray.getResourceId(10, R.drawable.shadow_text_bg);
                pressedBackgroundRes = typedArray.getResourceId(11, R.drawable.shadow_text_bg);

                text = typedArray.getText(7);

                //features read
                restoreOnRelease = typedArray.getBoolean(16, true);
            } finally {
                typedArray.recycle();
            }
        }
    }


    /**
     * Touch-down coordinates, compared with the release point to decide whether the gesture was a
     * tap.
     */
    final float[] downXY = new float[2];

    /**
     * Returns true even when canClick is false, so this view takes every touch sequence.
     * super.onTouchEvent is never called, so clicks reach only clickListener.
     */
    @Override
    public boolean onTouchEvent(MotionEvent evt) {
        if (canClick) {
            switch (evt.getAction()) {
            case MotionEvent.ACTION_DOWN:
                applyPressedState();

                this.downXY[0] = evt.getX();
                this.downXY[1] = evt.getY();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // With restoreOnRelease false, the pressed look remains after release until
                // applyNormalState or setSelected(false) runs.
                if (restoreOnRelease) {
                    applyNormalState();
                }
                if (evt.getAction() == MotionEvent.ACTION_UP) {
                    // Only an UP within touchSlop on both axes counts. For example, with slop 16,
                    // a press at (10, 10) and release at (20, 24) moves 10 and 14, so it fires.
                    // CANCEL never fires.
                    if ((Math.abs(evt.getX() - this.downXY[0]) < touchSlop) && (Math.abs(evt.getY() - downXY[1]) < touchSlop)) {
                        if (clickListener != null) {
                            clickListener.onClick(this);
                        }
                    }
                }
                break;
            }
        }
        return true;
    }

    private void applyPressedState() {
        applyShadowBackground();
        // Either branch sets the pressedBackgroundRes drawable, since the else branch runs only
        // when it equals shadow_text_bg.
        if (R.drawable.shadow_text_bg != pressedBackgroundRes) {

            textView.setBackgroundResource(pressedBackgroundRes);
        } else {
            textView.setBackgroundResource(R.drawable.shadow_text_bg);
        }
        // Pressed text is white whatever textColor is. applyNormalState restores textColor.
        textView.setTextColor(ContextCompat.getColor(context, R.color.white));
    }

    public void applyShadowBackground() {
        // setBackground does not exist below API 16, so levels up to 16 use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT <= 16) {
            setBackgroundDrawable(this.shadowDrawable);
        } else {
            setBackground(this.shadowDrawable);
        }
    }

    public void applyDefaultBackground() {
        // Sets a colour drawable rather than null, so getBackground stays non-null and
        // onSizeChanged's null check no longer forces a rebuild.
        setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
    }

    public void applyNormalState() {
        this.applyDefaultBackground();
        textView.setBackgroundResource(normalBackgroundRes);
        textView.setTextColor(textColor);
    }


    private Object data;

    public Object getData() {
        return data;
    }

    public Paint getPaint() {
        return textView.getPaint();
    }

    /**
     * Returning 0 stops the shadow bitmap's intrinsic size, seen through the background drawable,
     * from becoming a minimum size for this view.
     */
    @Override
    protected int getSuggestedMinimumHeight() {
        return 0;
    }

    @Override
    protected int getSuggestedMinimumWidth() {
        return 0;
    }

    public CharSequence getText() {
        return textView != null ? textView.getText() : "";
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (pendingShadowUpdate) {
            pendingShadowUpdate = false;
            int width = right - left;
            int height = bottom - top;
            updateShadowBitmap(width, height);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Zero sizes are skipped because Bitmap.createBitmap rejects a zero width or height.
        if (w > 0 && h > 0) {
            // Rebuilds when there is no background yet or when invalidation on size change is
            // enabled. With it disabled, the first rebuild sets a background and later sizes keep
            // the old bitmap.
            if (this.getBackground() == null || invalidateOnSizeChanged || pendingShadowUpdate) {
                pendingShadowUpdate = false;
                updateShadowBitmap(w, h);
            }
        }
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setDrawableRight(int res) {
        if (textView != null) {
            // A resource id of 0 leaves the current drawables unchanged.
            if (res == 0) {
                return;
            }
            Drawable right = ResourcesCompat.getDrawable(getResources(), res, null);
            // setCompoundDrawables needs bounds set beforehand, so the drawable's minimum size is
            // used. Any left, top and bottom compound drawables are cleared.
            right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
            textView.setCompoundDrawables(null, null, right, null);
            textView.setCompoundDrawablePadding(AndroidUtils.dpToPx(this.context, 5));
        }
    }

    public void setInvalidateShadowOnSizeChanged(boolean value) {
        invalidateOnSizeChanged = value;
    }

    public void setIsHaveUpStyle(boolean value) {
        restoreOnRelease = value;
    }

    public void setMcanClick(boolean enabled) {
        canClick = enabled;
    }

    private OnClickListener clickListener;
    /**
     * Kept here instead of on View, so it fires only from onTouchEvent and only when canClick is
     * set.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        clickListener = l;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Selected shows the pressed look, and it also makes later rebuilds in updateShadowBitmap
        // keep the shadow background.
        if (selected) {
            applyPressedState();
        } else {
            this.applyNormalState();
        }
    }

    public void setText(int id) {
        if (textView != null && id != 0) {
            textView.setText(id);
        }
    }

    public void setText(String text) {
        if (textView != null) {
            textView.setText(text);
        }
    }
}

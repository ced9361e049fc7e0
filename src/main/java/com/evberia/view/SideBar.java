/*
 * Vertical index strip that draws each entry of letters in an equal-height slot and turns the y
 * position of a touch into an index. Dragging selects the slot under the finger, and a release at
 * exactly the press height selects with force. Each selection calls the StringSelectListener and
 * shows the entry in the optional hint TextView, which is hidden when the touch ends.
 */
package com.evberia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.Welbevel.R;

import com.evberia.utils.AndroidUtils;

public class SideBar extends View {
    /**
     * Holds 27 entries by default: one non-Latin entry ahead of A to Z. setLetterArray replaces
     * the array.
     */
    public String[] letters = {"推","A", "B", "C",
            "D", "E",
            "F", "G", "H", "I",
            "J", "K", "L",
            "M", "N", "O",
            "P", "Q", "R",
            "S", "T", "U",
            "V", "W", "X",
            "Y", "Z"};
    private StringSelectListener letterChangeListener;
    private int currentIndex = -1;
    private Paint paint = new Paint();
    private TextView hintView;
    private Rect bounds = new Rect();
    private Context context;

    public SideBar(Context context) {
        super(context);
        this.context = context;
    }

    public synchronized void setVerticalRange(int start, int end) {
        // A range whose end is not above its start is ignored. The view needs layout params, so
        // call this once the view has been added to a parent.
        if (end - start > 0) {
            getLayoutParams().height = end - start;
            setY(start);
        }
    }

    public void setCurrentIndex(int index, boolean force) {
        // force lets a tap notify the listener again for the index already selected. Indexes
        // outside the array have no effect.
        if (this.currentIndex != index || force) {
            if (index >= 0 && index < letters.length) {

                if (null != letterChangeListener) {
                    letterChangeListener.onStringSelected(letters[index]);
                }
                if (hintView != null) {
                    hintView.setText(letters[index]);
                    hintView.setVisibility(View.VISIBLE);
                }

                this.currentIndex = index;
            }
        }
    }

    float touchDownY;

    private boolean touching;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY() - getPaddingTop();
        // Maps y linearly over the inner height and truncates. With 540 px inside and 27 entries,
        // y 100 gives 100 / 540 * 27 = 5, the entry E. A touch just above the top truncates to 0,
        // and touches below the bottom give indexes that setCurrentIndex drops.
        final int selectedIndex = (int) (y / (this.getHeight() - getPaddingTop() - getPaddingBottom()) * letters.length);

        switch (action) {
            case MotionEvent.ACTION_UP:
                // Uses float equality, so a release counts as a tap only with no vertical movement
                // at all. Moved gestures are handled by MOVE.
                if (touchDownY == y) {
                    setCurrentIndex(selectedIndex, true);
                }
                touching = false;
                if (hintView != null) {
                    hintView.setVisibility(View.INVISIBLE);
                }

                invalidate();
                break;
            case MotionEvent.ACTION_DOWN:
                touchDownY = y;
                touching = true;
                invalidate();

                break;
            case MotionEvent.ACTION_MOVE:
                if (touchDownY == y) {
                    break;
                }
                setCurrentIndex(selectedIndex, false);
                break;
            // getAction is not masked, so second-finger pointer events also land here and hide the
            // hint.
            case MotionEvent.ACTION_CANCEL:
            default:
                touching = false;
                if (hintView != null) {
                    hintView.setVisibility(View.INVISIBLE);
                }
                break;
        }
        // Returns true without calling super, so this view takes all touches and bypasses
        // onTouchEvent and any touch listener.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Uses integer division: 540 px over 27 entries gives 20 px slots, and entry i sits on
        // baseline 20 * (i + 1) plus the top padding. Leftover pixels stay at the bottom, so
        // drawing can drift slightly from the float touch mapping.
        int singleHeight = height / letters.length;

        canvas.save();
        paint.reset();
        float xPos, yPos;
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(getResources().getColor(R.color.black_27));
            paint.setTypeface(Typeface.DEFAULT);
            paint.setAntiAlias(true);
            paint.setTextSize(AndroidUtils.spToPx(context,11));
            xPos = width / 2 - paint.measureText(letters[i]) / 2 + getPaddingLeft();
            yPos = singleHeight * i + singleHeight + getPaddingTop();
            canvas.drawText(letters[i], xPos, yPos, paint);
            paint.reset();
        }
        canvas.restore();
    }

    private int viewWidth, viewHeight;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getWidth and getHeight hold the size of the previous layout, not this measurement, and
        // are 0 before the first layout.
        viewWidth = getWidth();
        viewHeight = getHeight();
        bounds.left = getPaddingLeft();
        bounds.top = getPaddingTop();
        bounds.right = viewWidth - getPaddingRight();
        bounds.bottom = viewHeight - getPaddingBottom();
    }

    public void setLetterArray(String[] letters) {
        this.letters = letters;
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(StringSelectListener listener) {
        this.letterChangeListener = listener;
    }

    public void setTextView(TextView textView) {
        this.hintView = textView;
    }
}

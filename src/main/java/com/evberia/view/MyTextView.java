/*
 * AppCompatTextView that reads an integer font type when inflated with attributes (index 0 of the
 * MyTextView styleable, default 0). It can also show text with full-width characters folded to
 * half-width.
 */
package com.evberia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import app.Welbevel.R;

public class MyTextView extends AppCompatTextView {
    private Context context;

    /**
     * Applies no XML attributes, so no font type is read here.
     */
    public MyTextView(final Context context, final int style) {
        super(context);
        this.context = context;
    }

    public MyTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.applyAttributes(context, attrs);
    }

    public MyTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.applyAttributes(context, attrs);
    }

    private void applyAttributes(final Context context, final AttributeSet attrs) {
        // Get Attribute values
        int fType = 0;
        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyTextView);
            fType = a.getInteger(0, 0);

            // Recycle Attribute values
            a.recycle();
            // Apply Attributes to TextView
            this.setFontTypeFace(fType);
        }
    }

    private void setFontTypeFace(int fType) {
    }

    /**
     * Shows the text with its full-width letters, digits, signs and spaces turned half-width.
     */
    public void setTextToDBC(String text) {
        // A null text is shown as an empty string.
        char[] c = text == null ? new char[0] : text.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // The ideographic space U+3000 lies outside the range below, so it is handled
            // separately.
            if (c[i] == '\u3000') {
                c[i] = ' ';
            } else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
                c[i] = (char) (c[i] - 0xFEE0);
            }
        }
        setText(new String(c));
    }

    /**
     * Set FontType Programmatically
     *
     * @param fType the font type
     */
    public void setFontType(final int fType) {
        // Values outside 0 to 2 are ignored, with no change and no error.
        if (fType >= 0 && fType <= 2) {
            this.setFontTypeFace(fType);
            this.invalidate();
        }
    }
}

/*
 * EditText that replaces every typeface it is given with one loaded from the app asset
 * font/LTXH.jpg.
 */
package com.evberia.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

public class MyEditText extends EditText {
    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setTypeface(Typeface tf) {
        // The argument is discarded, and a new Typeface is created from assets on each call.
        tf = Typeface.createFromAsset(getContext().getAssets(), "font/LTXH.jpg");
        super.setTypeface(tf);
    }
}

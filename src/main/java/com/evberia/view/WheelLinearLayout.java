/*
 * A linear layout that reports a tap to a WheelClickListener while passing every touch on to its
 * children unchanged.
 */
package com.evberia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class WheelLinearLayout extends LinearLayout{

	private float downX;
	private float downY;
	public WheelClickListener clickListener;
	
	public WheelLinearLayout(Context context) {
	
		super(context);
	}

	public WheelLinearLayout(Context context,AttributeSet attrs) {

		super(context,attrs);
	}

	public WheelLinearLayout(Context context,AttributeSet attrs,int defStyle) {

		super(context,attrs,defStyle);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Only watches touches and never intercepts them: the down position is saved, and on
		// release an exact match of both coordinates counts as a tap. Any movement, even a
		// fraction of a pixel, suppresses the tap. The -1 values clear the saved point.
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_UP:
			// 按下和抬起位置相同视为点击
			if (downX == ev.getX() && downY == ev.getY()) {
				if (clickListener != null) {
					clickListener.onClick();
				}
			}
			downX = -1;
			downY = -1;
			break;
		default:
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}
	
	/**
	 * An overload taking WheelClickListener, separate from View's
	 * setOnClickListener(View.OnClickListener).
	 */
	public void setOnClickListener(WheelClickListener listener) {
		clickListener = listener;
	}
}

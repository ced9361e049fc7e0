/*
 * Overlay that shows a looping loading image or, after a failure, a retry message. It stays GONE
 * until show or showError is called. init reads an image offset and a shading flag from XML
 * attributes, inflates the layout and pads the image by the offsets, and the offset setters
 * reapply that padding. While shaded it consumes touches that reach it.
 */
package com.evberia.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.Welbevel.R;

public class LoadingView extends RelativeLayout {

	private ImageView imageView;
	private TextView errorText;
	/**
	 * Loaded once in init; show restarts it from the beginning and hide clears it from the image.
	 */
	private Animation loadingAnimation;
	/**
	 * Kept in dp: the getters return dp and the setters expect dp.
	 */
	private float offsetTop;
	private float offsetLeft;
	/**
	 * While true, onTouchEvent consumes every touch that reaches this view.
	 */
	private boolean shaded = true;
	
	/**
	 * This constructor runs init without attributes, so the default offsets and shading apply.
	 */
	public LoadingView(Context context) {
		super(context);
		init(context, null);
	}
	
	public LoadingView(Context context, AttributeSet attr) {
		super(context, attr);
		init(context, attr);
	}
	
	public LoadingView(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
		init(context, attr);
	}
	
	private void init(Context context, AttributeSet attr) {
		// Styled attribute 0 is read as the top offset, 1 as the left offset and 2 as the shaded
		// flag.
		final TypedArray array = context.obtainStyledAttributes(attr, R.styleable.LoadingView);
		// getDimension returns px, so dividing by density stores dp. At density 2 a 20px offset
		// becomes 10dp and converts back to 20px below.
		offsetTop = array.getDimension(0, 0) / context.getResources().getDisplayMetrics().density;
		offsetLeft = array.getDimension(1, 0) / context.getResources().getDisplayMetrics().density;
		shaded = array.getBoolean(2, true);
		// The TypedArray must be recycled after the reads and not touched afterwards.
		array.recycle();
		LayoutInflater.from(context).inflate(R.layout.view_loading, this, true);
		imageView = (ImageView)findViewById(R.id.ivLoading);
		errorText = (TextView)findViewById(R.id.tvErrorInfo);
		loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.loading);
		// The offsets are kept as dp values and converted to px here.
		imageView.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, offsetLeft, getResources().getDisplayMetrics()), 
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, offsetTop, getResources().getDisplayMetrics()), 0, 0);
		setVisibility(GONE);
	}

	public void show() {
		if(loadingAnimation != null) {
			// reset makes the animation start over rather than resume when show is called again.
			loadingAnimation.reset();
			imageView.startAnimation(loadingAnimation);
		}
		imageView.setVisibility(VISIBLE);
		errorText.setVisibility(GONE);
		setVisibility(VISIBLE);
	}
	
	public boolean isShowing() { 
		// INVISIBLE counts as not showing, just like GONE.
		return getVisibility() == View.VISIBLE;
	}
	
	public void hide() {
		setVisibility(GONE);
		if(loadingAnimation != null) {
			imageView.clearAnimation();
		}
	}
	
	public float getImageViewOffsetTop() {
		return offsetTop;
	}

	/**
	 * Reapplies both offsets as image padding, converting dp to px with truncation.
	 */
	public void setImageViewOffsetTop(float offsetTop) {
		this.offsetTop = offsetTop;
		imageView.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, offsetLeft, getResources().getDisplayMetrics()), 
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, offsetTop, getResources().getDisplayMetrics()), 0, 0);
		invalidate();
	}

	public float getImageViewOffsetLeft() {
		return offsetLeft;
	}

	/**
	 * Mirrors setImageViewOffsetTop for the left offset; the top offset is kept.
	 */
	public void setImageViewOffsetLeft(float offsetLeft) {
		this.offsetLeft = offsetLeft;
		imageView.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, offsetLeft, getResources().getDisplayMetrics()), 
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, offsetTop, getResources().getDisplayMetrics()), 0, 0);
		invalidate();
	}
	
	public void setShaded(boolean flag) {
		shaded = flag;
		if(shaded) {
			// A mostly transparent black tint while shaded; 0 removes the tint.
			setBackgroundColor(0x1E000000);
		} else {
			setBackgroundColor(0);
		}
		invalidate();
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true marks the touch as handled, so it does not pass on to views behind the
		// overlay.
		return shaded ? true : super.onTouchEvent(event);
	}
	
	/**
	 * Replaces the image with the retry text. A click on the text runs retryListener, and the view
	 * stays visible until hide is called.
	 */
	public void showError(OnClickListener retryListener) {
		imageView.setVisibility(GONE);
		errorText.setText(R.string.request_data_false_refresh);
		errorText.setVisibility(VISIBLE);
		errorText.setOnClickListener(retryListener);
		setVisibility(VISIBLE);
	}
}

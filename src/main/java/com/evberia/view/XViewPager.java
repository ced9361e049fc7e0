/*
 * A ViewPager whose swiping stays off until setPagingEnabled(true), and whose page changes by
 * index never animate.
 */
package com.evberia.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class XViewPager extends ViewPager {

	// 定义是否启用禁止滑动,false表示禁止滑动,true表示可滑动
	private boolean pagingEnabled = false;

	public XViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/*
	 * 禁止滑动
	 * 
	 * @see android.view.View#onTouchEvent(android.view.MotionEvent)
	 */
	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouchEvent(MotionEvent arg0) {
		// 如果是禁止滑动, 就原样返回;如果是运行移动, 则执行Viewpager的移动

		if (this.pagingEnabled) {
			return super.onTouchEvent(arg0);
		}
		// When disabled, returning false leaves the touch unhandled by the pager, so no swipe
		// starts.
		return false;
	}

	/**
	 * Always jumps without smooth scrolling, even for callers of the one-argument form.
	 */
	@Override
	public void setCurrentItem(int item) {
		super.setCurrentItem(item, false);
	}

	/*
	 * 禁止拦截
	 * 
	 * @see android.view.ViewGroup#onInterceptTouchEvent(android.view.MotionEvent
	 * )
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent arg0) {
		// 如果是禁止滑动, 就原样返回;如果是运行移动, 则执行Viewpager的移动
		if (this.pagingEnabled) {
			return super.onInterceptTouchEvent(arg0);
		}
		// When disabled, the pager never intercepts, which leaves every touch to the child pages.
		return false;
	}

	/**
	 * 设置页面可以滑动 启用禁止滑动,触摸时是否可以滑动pagingEnabled为false表示禁止滑动,true为表示可以滑动
	 */
	public void setPagingEnabled(boolean pagingEnabled) {
		this.pagingEnabled = pagingEnabled;
	}
}

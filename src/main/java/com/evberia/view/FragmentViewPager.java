/*
 * ViewPager that registers pageChangeListener on construction. While touch is disabled with
 * setCanTouch(false), it consumes touch events itself and reports the horizontal drag direction to
 * a PageChangeCallback instead of paging.
 */
package com.evberia.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class FragmentViewPager extends ViewPager{

    protected boolean dragging;

    public FragmentViewPager(Context context) {
        super(context);
        setupListener();
    }

    public FragmentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupListener();
    }
    
    private float downX;
    
    private float downY;
    
    private void setupListener(){
    	// pageChangeListener is a field initializer, which runs after super() and before this
    	// call, so it is already set here.
    	setOnPageChangeListener(pageChangeListener);
    }
    
   PageChangeCallback viewCallback = null;
   
   public void setChangeViewCallback(PageChangeCallback callback)
   {
      this.viewCallback = callback;
   }
   
   @Override
   public boolean onTouchEvent(MotionEvent event) {
	   int action = event.getAction();
	   if (!touchEnabled) {
		   switch (action) {
		// 获得按下时的位置
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			break;
		// 达到移动条件的时候
		case MotionEvent.ACTION_MOVE:
			// 获得当前手指的位置
			float currentX = event.getX();
			// 得到横向上移动距离
			float distanceX = currentX - downX;
			float currentY = event.getY();
			float distanceY = currentY - downY;
			// 判断横向移动方向
			if (distanceX > 0) {
				// Fires on every move event while the finger is right (false, true) or left (true,
				// false) of the down point, so one drag can call it many times; viewCallback must
				// be set first.
				viewCallback.onSwipe(false, true);
			} else if (distanceX < 0) {// 往左滑动
				viewCallback.onSwipe(true, false);
			}
			break;
		default:
			break;
		}
		// Returning true keeps the gesture coming here without letting the pager scroll.
		return true;
	}
	else
	{
	   return super.onTouchEvent(event);
	}
	   
	}
   
   
   int pageIndex = 0; 

   public ViewPager.OnPageChangeListener pageChangeListener = new PageChangeHandler(this);
   
  private boolean touchEnabled = true;
   
   public void setCanTouch(boolean enabled)
   {
	   touchEnabled = enabled;
   }
}

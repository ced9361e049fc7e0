/*
 * Builds a title bar in code. It holds a 49dp left image button (id 2), a centred full-width
 * title, and a right button (id 1) that is a text button when right text was given in XML or a
 * 49dp icon button otherwise. A hidden extra right button (id 3) follows. The two-argument
 * constructor reads the XML attributes into fields before initContent builds the children from
 * them. The one-argument constructor skips that reading, so both visibility flags stay false,
 * leaving the right button GONE and the left INVISIBLE. Callers reach the children through getters
 * and can lay a transparent click area over the title.
 */
package com.evberia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.Welbevel.R;

import com.evberia.utils.AndroidUtils;
import com.evberia.utils.Logger;

public class MyUINavigationView extends RelativeLayout {

	private ImageButton leftButton;
	private Button rightButton;
	private MyTextView titleView;
	private Button specialRightButton;
	private String leftText;
	private String rightText;
	private String title;
	private int leftDrawableRes;
	private int rightDrawableRes;
	/**
	 * Both flags default to true when read from XML, but stay false when attributes are not read.
	 */
	private boolean leftVisible;
	private boolean rightVisible;
	
	public MyUINavigationView(Context context) {
		super(context);
		initContent();
	}

	public MyUINavigationView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		// Must run before initContent, since every build step reads the fields set here.
		readAttributes(attrs);
		initContent();
	}

	private void readAttributes(AttributeSet attrs) {
		if (attrs != null) {
			// Values are read by position in this array: 0 to 2 are texts, 3 and 4 drawables, 5
			// and 6 visibility flags defaulting to true.
			TypedArray a = getContext().obtainStyledAttributes(attrs,
					new int[] { R.attr.btn_leftText, R.attr.btn_rightText, R.attr.tv_title, R.attr.left_drawable,
							R.attr.right_drawable, R.attr.left_visible, R.attr.right_visible });
			CharSequence t1 = a.getText(0);
			CharSequence t2 = a.getText(1);
			CharSequence t3 = a.getText(2);
			leftDrawableRes = a.getResourceId(3, 0);
			rightDrawableRes = a.getResourceId(4, 0);
			leftVisible = a.getBoolean(5, true);
			rightVisible = a.getBoolean(6, true);
			a.recycle();
			// Only texts actually set in XML become non-null; a null rightText later selects the
			// icon variant of the right button.
			if (t1 != null) {
				leftText = t1.toString();
			}
			if (t2 != null) {
				rightText = t2.toString();
			}
			if (t3 != null) {
				title = t3.toString();
			}
			Logger.logInfo("coder", "t1 = " + t1);
			Logger.logInfo("coder", "t2 = " + t2);
			Logger.logInfo("coder", "t3 = " + t3);
			Logger.logInfo("coder", "left_res = " + leftDrawableRes);
		}
	}

	private void initContent() {
		Logger.logInfo("coder", "-----initContent----");
		// 设置边框背景颜色
		setBackgroundColor(0xF7F3F3F3);
		Context context = getContext();
		// Children are added in this order, so later ones draw above earlier ones; a clickable
		// title added afterwards goes above them all.
		initLeftButton(context);
		initTitle(context);
		initRightButton(context);
		initSpecialRightButton(context);
	}
	
	/**
	 * Adds a transparent full-height TextView from the left button's right edge to the right-side
	 * control in use. That is the special button if visible, else the right button if
	 * rightVisible, else the parent's right edge. Added last, it sits above the title and receives
	 * its taps, and each call adds another one.
	 */
	private void addClickableTitle(View.OnClickListener listener) {
		TextView tvClickTitle = new TextView(getContext());
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);  
		if(specialRightButton != null && specialRightButton.getVisibility() == VISIBLE) {
			params.addRule(RelativeLayout.LEFT_OF, 3);
		}else if(rightVisible) {
			params.addRule(RelativeLayout.LEFT_OF, 1);
		}else {
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
		}
		params.addRule(RelativeLayout.RIGHT_OF, 2);
		tvClickTitle.setLayoutParams(params);
		
		addView(tvClickTitle);
		tvClickTitle.setOnClickListener(listener);
	}

	private void initSpecialRightButton(Context context) {
		// Hidden until a caller gets it through getBtn_right_special and shows it.
		specialRightButton = new Button(context);
		specialRightButton.setId(3);
		specialRightButton.setTextColor(Color.WHITE);
		specialRightButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		specialRightButton.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams params;
		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Sits left of the right button when that one is visible, otherwise at the parent's right
		// edge.
		if(rightVisible) {
			params.addRule(RelativeLayout.LEFT_OF,1);
		}else {
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,1);
		}
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		if (rightText == null) {
			params.rightMargin = 0;
		} else {
			params.rightMargin = 0;
		}
		params.rightMargin = AndroidUtils.dpToPx(context, 10f);				// 右间距为10
		specialRightButton.setLayoutParams(params);
		addView(specialRightButton);
		
		// 隐藏按钮
		specialRightButton.setVisibility(GONE);
	}

	private void initRightButton(Context context) {
		// rightText is only read here, so setStrBtnRight after construction does not switch the
		// variant.
		if (rightText == null) {
			initRightIconButton(context);
		} else {
			initRightTextButton(context);
		}
	}

	private void initRightTextButton(Context context) {
		rightButton = new Button(context);
		// 右控件设置按钮文字颜色
		rightButton.setTextColor(getResources().getColor(R.color.nav_right_text_color_selector));
		if (rightDrawableRes != 0) {
			rightButton.setBackgroundResource(rightDrawableRes);
		} else {
			rightButton.setBackgroundColor(Color.TRANSPARENT);
		}
		RelativeLayout.LayoutParams params;
		if (rightText != null) {
			params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			rightButton.setId(1);
			params.rightMargin = AndroidUtils.dpToPx(context, 11f);				// 右间距为11
			rightButton.setLayoutParams(params);
			rightButton.setText(rightText);
			rightButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		} else {
			params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			rightButton.setId(1);
			rightButton.setLayoutParams(params);
		}
		rightButton.setGravity(Gravity.CENTER);
		rightButton.setPadding(0, 0, 0, 0);
		addView(rightButton);
		// GONE, not INVISIBLE, so the hidden button takes no space.
		if(!rightVisible) {
			rightButton.setVisibility(View.GONE);
		}
	}

	private void initRightIconButton(Context context) {
		rightButton = new Button(context);
		if (rightDrawableRes != 0) {
			rightButton.setBackgroundResource(rightDrawableRes);
		}
		// The icon variant is a 49dp square pinned right, with the drawable, if any, as its
		// background and no text.
		int w = AndroidUtils.dpToPx(context, 49f);
		android.widget.RelativeLayout.LayoutParams params = new android.widget.RelativeLayout.LayoutParams(w,w);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rightButton.setId(1);
		rightButton.setLayoutParams(params);
		rightButton.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		rightButton.setLayoutParams(params);
		addView(rightButton);
		if(!rightVisible) {
			rightButton.setVisibility(View.GONE);
		}
	}

	private void initTitle(Context context) {
		// Spans the full width and centres its text, so the title stays centred whatever size the
		// side buttons are.
		titleView = new MyTextView(context, 0);
		android.widget.RelativeLayout.LayoutParams params = new android.widget.RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		titleView.setLayoutParams(params);
		// 设置标题文字颜色
		titleView.setTextColor(Color.BLACK);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		if (title != null)
			titleView.setText(title);
		titleView.setGravity(Gravity.CENTER);
		addView(titleView);
	}

	private void initLeftButton(Context context) {
		leftButton = new ImageButton(context);
		leftButton.setBackgroundResource(getResources().getColor(R.color.transparent));
		leftButton.setId(2);
		// The left drawable becomes the button's image, whereas the right drawable is a
		// background.
		if (leftDrawableRes != 0) {
			leftButton.setImageResource(leftDrawableRes);
		}
		RelativeLayout.LayoutParams params;
		if (leftText != null) {
			int w = AndroidUtils.dpToPx(context, 49f);
			params = new RelativeLayout.LayoutParams(w,w);
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			leftButton.setLayoutParams(params);
			leftButton.setLayoutParams(params);
		} else {
			int w = AndroidUtils.dpToPx(context, 49f);
			params = new RelativeLayout.LayoutParams(w,w);
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			leftButton.setLayoutParams(params);
			leftButton.setLayoutParams(params);
		}
		addView(leftButton);
		// INVISIBLE, not GONE, so the left button keeps its 49dp slot and the clickable title's
		// RIGHT_OF rule still has an anchor.
		if(!leftVisible) {
			leftButton.setVisibility(View.INVISIBLE);
		}
	}

	public ImageButton getBtn_left() {
		return leftButton;
	}

	public Button getBtn_right() {
		return rightButton;
	}

	public TextView getTv_title() {
		return titleView;
	}

	public String getStrBtnLeft() {
		return leftText;
	}

	/**
	 * Only stores the text; the buttons already built do not change.
	 */
	public void setStrBtnLeft(String strBtnLeft) {
		this.leftText = strBtnLeft;
	}

	public String getStrBtnRight() {
		return rightText;
	}

	public void setStrBtnRight(String strBtnRight) {
		this.rightText = strBtnRight;
	}

	public String getStrTitle() {
		return title;
	}

	public void setStrTitle(String strTitle) {
		// Unlike the other setters, this one also updates the visible title.
		titleView.setText(strTitle);
		this.title = strTitle;
	}

	public int getLeft_drawable() {
		return leftDrawableRes;
	}

	public void setLeft_drawable(int left_drawable) {
		// Stored only; the left button keeps the image it was built with.
		this.leftDrawableRes = left_drawable;
	}

	public int getRight_drawable() {
		return rightDrawableRes;
	}

	public void setRight_drawable(int right_drawable) {
		this.rightDrawableRes = right_drawable;
	}

	public Button getBtn_right_special() {
		return specialRightButton;
	}

	public void setBtn_right_special(Button btn_right_special) {
		// Replaces only the reference; the button already added stays in the layout and the new
		// one is not added.
		this.specialRightButton = btn_right_special;
	}
	
	/**
	 * 可放大点击区域的标题栏
	 */
	public void  setClickableTitle(View.OnClickListener listener) {
		// Call once the right-side buttons' visibility is final, because the overlay's right
		// anchor is chosen at this moment.
		addClickableTitle(listener);
	}
	
}

/*
 * A custom title bar that inflates one fixed layout and offers preset arrangements of a left
 * image, left text, title, right images and right text. Every preset first calls resetViews, which
 * hides all optional children and shows the shadow, and then shows and fills only its own
 * children. The last preset called therefore decides what is visible. Getters expose the children
 * for changes no preset covers, and the bar consumes every touch that reaches it.
 */
package com.evberia.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.Welbevel.R;

/**
 * 标题栏
 */
public class TitleBarThemeOne extends RelativeLayout{

	/**
	 * Set by bindViews to the layout's root container. A non-null value marks the layout as
	 * already inflated.
	 */
	private View rootView;
	private ImageView leftImage;
	private TextView leftImageText;
	private TextView title;
	private ImageView rightImage;
	private ImageView rightImageAdd;
	private TextView rightText,rightTextAdd;
	private EditText centerEdit;
	private ImageView rightImageAdd2;
	private ImageView shadow;
	private Context context;

	public TitleBarThemeOne(Context context) {
		this(context, null);
	}

	public TitleBarThemeOne(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TitleBarThemeOne(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		resetViews();

	}

	private void resetViews() {
		// 填充布局, 加载控件
		if (rootView == null) {
			View view = LayoutInflater.from(context).inflate(
					R.layout.view_titlebar_theme_1, this, true);
			bindViews(view);
		}
		leftImage.setVisibility(GONE);
		leftImageText.setVisibility(GONE);
		title.setVisibility(GONE);
		rightImage.setVisibility(GONE);
		rightImageAdd.setVisibility(GONE);
		rightTextAdd.setVisibility(GONE);
		rightText.setVisibility(GONE);
		centerEdit.setVisibility(GONE);
		rightImageAdd2.setVisibility(GONE);
		// The shadow is made visible on every reset, so setShadowVisibility only lasts until the
		// next preset call.
		shadow.setVisibility(VISIBLE);
	}

	private void bindViews(View view) {
		rootView = view.findViewById(R.id.rlTheme1);
		leftImage = (ImageView) view.findViewById(R.id.ivTheme1LeftImage);
		leftImageText = (TextView) view
				.findViewById(R.id.tvTheme1LeftImageText);
		title = (TextView) view.findViewById(R.id.tvTheme1Title);
		rightImage = (ImageView) view.findViewById(R.id.ivTheme1RightImage);
		rightImageAdd = (ImageView) view.findViewById(R.id.ivTheme1RightImageAdd);
		rightTextAdd = (TextView) view.findViewById(R.id.tvTheme1RightTextAdd);
		rightText = (TextView) view.findViewById(R.id.tvTheme1RightText);
		centerEdit = (EditText) view
				.findViewById(R.id.etTheme1Center);
		rightImageAdd2 = (ImageView) view
				.findViewById(R.id.ivTheme1RightImageAdd2);
		shadow = (ImageView) view.findViewById(R.id.ivShadow);
	}

	/**
	 * Shows the title and both right images, each image with its own resource and listener.
	 */
	public void setTitleAndRightImages(String titleText, int rightImgBackground,
			View.OnClickListener rightImgClickLis, int rightImgAddBackground,
			View.OnClickListener rightImgAddClickLis) {
		resetViews();
		title.setVisibility(VISIBLE);
		title.setText(titleText);
		rightImage.setVisibility(VISIBLE);
		rightImage.setImageResource(rightImgBackground);
		rightImage.setOnClickListener(rightImgClickLis);
		rightImageAdd.setVisibility(VISIBLE);
		rightImageAdd.setImageResource(rightImgAddBackground);
		rightImageAdd.setOnClickListener(rightImgAddClickLis);
	}

	public void setLeftImageAndText(int leftImgRes,
                                    View.OnClickListener leftImgClickLis, String leftText) {
		resetViews();
		leftImage.setVisibility(VISIBLE);
		leftImage.setImageResource(leftImgRes);
		leftImage.setOnClickListener(leftImgClickLis);
		leftImageText.setVisibility(VISIBLE);
		leftImageText.setText(leftText);
		leftImageText.setOnClickListener(leftImgClickLis);
	}
	public void setLeftAndRightImages(int leftImgRes,
                                      View.OnClickListener leftImgClickLis, int rightImgBackground,
                                      View.OnClickListener rightImgClickLis) {
		resetViews();
		leftImage.setVisibility(VISIBLE);
		leftImage.setImageResource(leftImgRes);
		leftImage.setOnClickListener(leftImgClickLis);
		rightImage.setVisibility(VISIBLE);
		rightImage.setImageResource(rightImgBackground);
		rightImage.setOnClickListener(rightImgClickLis);
	}

	public void setTitleAndRightImage(String titleText, int imgRes,
                                      View.OnClickListener imgClickLis) {
		resetViews();
		title.setVisibility(VISIBLE);
		title.setText(titleText);
		rightImage.setVisibility(VISIBLE);
		rightImage.setImageResource(imgRes);
		rightImage.setOnClickListener(imgClickLis);
	}

	/**
	 * The image goes to rightImageAdd2 and the text button to rightText, sized 14dp with 15dp side
	 * padding.
	 */
	public void setTitleImageAndRightText(String titleText,
                                          int rightImage2Res, View.OnClickListener rightImage2ClickLis,
                                          String rightText, int rightBackground,
                                          View.OnClickListener rightClickLis) {
		resetViews();
		title.setVisibility(VISIBLE);
		title.setText(titleText);
		rightImageAdd2.setVisibility(VISIBLE);
		rightImageAdd2.setImageResource(rightImage2Res);
		rightImageAdd2.setOnClickListener(rightImage2ClickLis);
		this.rightText.setVisibility(VISIBLE);
		this.rightText.setText(rightText);
		this.rightText.setBackgroundResource(rightBackground);
		this.rightText.setOnClickListener(rightClickLis);
		this.rightText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
		this.rightText.setPadding(dpToPx(15), 0, dpToPx(15), 0);
	}

	/**
	 * titleText goes to the text beside the left image, not to the title view, which stays hidden.
	 * titleCenterBackground and its listener go to the right image.
	 */
	public void setLeftImageTextAndRightImage(String titleText,
                                              int leftImgRes, View.OnClickListener leftImgClickLis,
                                              int titleCenterBackground, View.OnClickListener titleCenterClickLis) {
		resetViews();
		leftImage.setVisibility(VISIBLE);
		leftImage.setImageResource(leftImgRes);
		leftImage.setOnClickListener(leftImgClickLis);
		leftImageText.setVisibility(VISIBLE);
		leftImageText.setText(titleText);
		leftImageText.setOnClickListener(leftImgClickLis);
		this.rightImage.setVisibility(VISIBLE);
		rightImage.setImageResource(titleCenterBackground);
		rightImage.setOnClickListener(titleCenterClickLis);
	}

	/**
	 * Uses the same left side as the method above. The right text gets 14dp type and 15dp side
	 * padding, matching setTitleImageAndRightText.
	 */
	public void setLeftTextAndRightText(String titleText, int leftImgRes,
                                        View.OnClickListener leftImgClickLis,
                                        String rightText, int rightBackground,
                                        View.OnClickListener rightClickLis) {
		resetViews();
		leftImage.setVisibility(VISIBLE);
		leftImage.setImageResource(leftImgRes);
		leftImage.setOnClickListener(leftImgClickLis);
		leftImageText.setVisibility(VISIBLE);
		leftImageText.setText(titleText);
		leftImageText.setOnClickListener(leftImgClickLis);
		this.rightText.setVisibility(VISIBLE);
		this.rightText.setText(rightText);
		this.rightText.setBackgroundResource(rightBackground);
		this.rightText.setOnClickListener(rightClickLis);
		this.rightText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
		this.rightText.setPadding(dpToPx(15), 0, dpToPx(15), 0);
	}

	public View getmViewRootThemeOne() {
		return rootView;
	}

	public ImageView getIvTheme1LeftImage() {
		return leftImage;
	}

	public TextView getTvTheme1LeftImageText() {
		return leftImageText;
	}

	public TextView getTvTheme1Title() {
		return title;
	}

	public ImageView getIvTheme1RightImage() {
		return rightImage;
	}

	public ImageView getIvTheme1RightImageAdd() {
		return rightImageAdd;
	}

	public TextView getTvTheme1RightText() {
		return rightText;
	}

	public EditText getEtTheme1Center() {
		return centerEdit;
	}

	public TextView getTvTheme1RightTextAdd() {
		return rightTextAdd;
	}

	/**
	 * Colours the inner root container, not this layout itself.
	 */
	public void setRootBackgroundColor(int color) {
		rootView.setBackgroundColor(color);
	}

	/**
	 * Returning true consumes every touch the children did not take, so taps on empty parts of the
	 * bar never reach views underneath.
	 */
	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouchEvent(MotionEvent event) {
		return true;
	}
	/**
	 * dp转换成px
	 */
	private int dpToPx(float dp) {
		// The cast truncates the result, so 15dp at density 1.5 gives 22.5, stored as 22.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics() );
	}

	public void setShadowVisibility(int visibility) {
		shadow.setVisibility(visibility);
	}

}

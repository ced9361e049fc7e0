/*
 * A second title bar style, built like the first: one inflated layout, a reset that hides every
 * optional child, and presets that reset and then show their own set of title, left image,
 * two-line left text, right image and right text. Two presets also change geometry, namely the
 * left text block's placement and the bar height. The reset does not undo either change. Touches
 * are consumed so they don't pass through.
 */
package com.evberia.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.Welbevel.R;

import com.evberia.utils.AndroidUtils;

/**
 * 标题栏
 */
public class TitleBarThemeTwo extends RelativeLayout {
	private Context context;
	private View rootView;
	private ImageView leftImage;
	private TextView title;
	private TextView leftLargeText;
	private TextView leftSmallText;
	private ImageView rightImage;
	private TextView rightText;

	public TitleBarThemeTwo(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		resetViews();
	}

	public TitleBarThemeTwo(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TitleBarThemeTwo(Context context) {
		this(context, null);
	}

	/**
	 * 重置视图
	 */
	private void resetViews() {
		// 填充布局, 加载控件
		if (rootView == null) {
			// Inflating with this as root attaches the layout here, and rootView also serves as
			// the already-inflated flag.
			View view = LayoutInflater.from(getContext()).inflate(
					R.layout.view_titlebar_theme_2, this);
			bindViews(view);
		}

		leftImage.setVisibility(GONE);
		title.setVisibility(GONE);
		leftLargeText.setVisibility(GONE);
		leftSmallText.setVisibility(GONE);
		rightImage.setVisibility(GONE);
		rightText.setVisibility(GONE);
	}

	/**
	 * 绑定控件
	 */
	private void bindViews(View view) {
		// Inflating with a root returns that root, so the lookups on view and on this layout
		// search the same tree.
		rootView = view.findViewById(R.id.rlTheme2);
		leftImage = (ImageView) view.findViewById(R.id.ivTheme2LeftImage);
		title = (TextView) view.findViewById(R.id.tvTheme2Title);
		leftLargeText = (TextView) view
				.findViewById(R.id.tvTheme2LeftImageLargeText);
		leftSmallText = (TextView) findViewById(R.id.tvTheme2LeftImageSmallText);
		rightImage = (ImageView) findViewById(R.id.ivTheme2RightImage);
		rightText = (TextView) findViewById(R.id.tvTheme2RightText);
	}

	/**
	 * 设置标题和右侧图片
	 */
	public void setTitleAndRightImage(String titleText, int imgRes,
			OnClickListener imgClickLis) {
		resetViews();
		title.setVisibility(VISIBLE);
		title.setText(titleText);

		rightImage.setVisibility(VISIBLE);
		rightImage.setImageResource(imgRes);
		rightImage.setOnClickListener(imgClickLis);
	}

	/**
	 * 设置左侧大小标题和右侧按钮
	 */
	public void setLeftImageAndTexts(int leftImgRes,
			OnClickListener leftImgClickLis, String largeText,
			String smallText, int rightBackground, String rightText,
			OnClickListener rightClickLis) {
		resetViews();
		// The left text block is placed right of the left image and left of the right text,
		// centred vertically with a 10dp left margin, and the bar takes the taller height from
		// resources. The right text's side padding becomes 5dp while its top and bottom padding
		// are kept. The block's placement and the height both persist through later presets.
		RelativeLayout rlTheme2LeftText = (RelativeLayout) findViewById(R.id.rlTheme2LeftText);
		// 左侧文字区域布局参数
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.RIGHT_OF, R.id.ivTheme2LeftImage);
		params.addRule(RelativeLayout.LEFT_OF, R.id.tvTheme2RightText);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		params.setMargins(dpToPx(10), 0, 0, 0);
		rlTheme2LeftText.setLayoutParams(params);

		// 设置高度
		rootView.getLayoutParams().height= getResources().getDimensionPixelSize(
						R.dimen.titlebar_theme2_large_height);

		leftImage.setVisibility(VISIBLE);
		leftImage.setImageResource(leftImgRes);
		leftImage.setOnClickListener(leftImgClickLis);

		leftLargeText.setVisibility(VISIBLE);
		leftLargeText.setText(largeText);
		leftSmallText.setVisibility(VISIBLE);
		leftSmallText.setText(smallText);

		this.rightText.setVisibility(VISIBLE);
		this.rightText
				.setBackgroundResource(rightBackground);
		this.rightText.setPadding(AndroidUtils.dpToPx(context, 5),
				this.rightText.getPaddingTop(), AndroidUtils.dpToPx(context, 5),
				this.rightText.getPaddingBottom());
		this.rightText.setText(rightText);
		this.rightText.setOnClickListener(rightClickLis);
	}

	/**
	 * 设置标题和副标题，高度
	 */
	public void setTitlesAndHeight(String title, String smallText, int height) {
		resetViews();
		// The height is in pixels and goes straight into the root's layout params. Both lines of
		// text use the left large and small text views, and the title view stays hidden.
		rootView.getLayoutParams().height= height;
		leftLargeText.setVisibility(VISIBLE);
		leftLargeText.setText(title);
		leftSmallText.setVisibility(VISIBLE);
		leftSmallText.setText(smallText);
	}

	public View getmViewRootThemeTwo() {
		return rootView;
	}

	public ImageView getIvTheme2LeftImage() {
		return leftImage;
	}

	public TextView getTvTheme2Title() {
		return title;
	}

	public TextView getTvTheme2LeftImageLargeText() {
		return leftLargeText;
	}

	public TextView getTvTheme2LeftImageSmallText() {
		return leftSmallText;
	}

	public ImageView getIvTheme2RightImage() {
		return rightImage;
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouchEvent(MotionEvent event) {
		//阻止事件穿透
		return true;
	}

	/**
	 * dp转换成px
	 */
	private int dpToPx(float dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics() );
	}
}

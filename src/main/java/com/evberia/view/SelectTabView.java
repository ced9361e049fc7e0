/*
 * A horizontal row of RadioButton tabs built from string resource ids and tags, with one-pixel
 * divider views between them and a shadow bitmap drawn along the bottom edge. Each tab's id is
 * 1000 plus its index, which maps clicks back to positions in sortStates. Checking is handled
 * here, not by a RadioGroup. Clicking another tab unchecks the old one and reports the new one to
 * OnTabCheckedListener. Clicking the checked tab flips its sort state between ascending and
 * descending, updates its icon and reports the change to OrderChangeListener.
 */
package com.evberia.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import app.Welbevel.R;

/**
 * SelectTabView selectTabView = (SelectTabView)
 * findViewById(R.id.select_tab_view);
 * selectTabView.setTabsWithSortStates(new int[] { R.string.iask_tab_status_ing,
 * R.string.iask_tab_status_done, R.string.iask_tab_status_fail, RSS_TYPE_XZZ,
 * RSS_TYPE_ZZBB }, new String[] { TAG_STATUS_ING, TAG_STATUS_DONE,
 * TAG_STATUS_FAIL, RSS_TYPE_XZZ, RSS_TYPE_ZZBB }, new int[] { 0, 0, 0,
 * sortResult[0], sortResult[1] });
 * selectTabView.setXOnStatusChangeListener(statusChangeListener);
 * selectTabView.setXCheckedChangeListener(checkedChangeListener);
 * <p>
 * selectTabView.checkByTag(TAG_STATUS_ING);
 */
public class SelectTabView extends LinearLayout implements
		View.OnClickListener {
	/**
	 * The one checked tab; after setTabs it is the first tab.
	 */
	protected RadioButton checkedButton;

	private OnTabCheckedListener checkedChangeListener;
	private OrderChangeListener statusChangeListener;

	private boolean showShadow = true;
	private Bitmap shadowBitmap;
	/**
	 * Where the shadow is drawn; its width and top are set in onMeasure.
	 */
	private Rect shadowRect;

	// 标题栏文字右对齐，右边需要icon
	private int[] sortStates = null;
	/**
	 * Shift of the sort icon, in dp.
	 */
	private int rightIconOffset;// dp单位

	public SelectTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initTabView();
	}

	public SelectTabView(Context context) {
		this(context, null);
	}

	private void initTabView() {
		setGravity(Gravity.CENTER);
		setOrientation(LinearLayout.HORIZONTAL);
		int hPadding = getResources().getDimensionPixelSize(R.dimen.default_select_tab_view_hor_padding);
		int vPadding =getResources().getDimensionPixelSize(R.dimen.default_select_tab_view_ver_padding);
		setPadding(hPadding, vPadding, hPadding, vPadding);
		shadowBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.title_line);
		// Only the bitmap height is known here; onMeasure fills in the rest.
		shadowRect = new Rect(0, 0, 0, shadowBitmap.getHeight());
	}

	public synchronized void setTabs(int[] titleArrayIds,
			String[] tagArray) {
		setTabsWithSortStates(titleArrayIds, tagArray, null);
	}

	public synchronized void setTabsWithSortStates(
			int[] titleArrayIds, String[] tagArray, int[] sortStates) {
		// 数组必须全部传进来
		if (titleArrayIds == null || tagArray == null
				|| titleArrayIds.length <= 0)
			return;
		// Mismatched lengths leave the current tabs as they are.
		if (titleArrayIds.length != tagArray.length) {
			return;
		}
		// The array is kept by reference, so onClick writes flipped states into the caller's
		// array.
		if (sortStates == null || sortStates.length == titleArrayIds.length) {
			this.sortStates = sortStates;

		} else {
			return;
		}
		// Tabs of an earlier call are replaced, so ids and sortStates stay aligned.
		removeAllViews();
		// One LayoutParams is shared by every tab; weight 1 with zero width splits the row evenly.
		LayoutParams buttonLayoutParams = new LayoutParams(0,
				LayoutParams.MATCH_PARENT, 1f);
		LayoutParams vLineLayoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

		float textSize = getResources().getDimension(R.dimen.default_text_size);

		for (int i = 0; i < titleArrayIds.length; i++) {
			String itemText = getResources().getString(
					titleArrayIds[i]);
			String itemTag = tagArray[i];

			RadioButton button = new RadioButton(getContext());
			button.setLayoutParams(buttonLayoutParams);
			button.setGravity(Gravity.CENTER);
			button.setButtonDrawable(getResources().getDrawable(
					android.R.color.transparent)); // 去掉radiobutton的圆圈
			button.setTextColor(getResources().getColorStateList(
					R.color.tab_item_text_color_rss_type_selector));
			button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			button.setText(itemText);
			// The id encodes the index: id 1003 maps back to sortStates[3].
			button.setId(1000 + i);
			button.setTag(itemTag);
			button.setOnClickListener(this);

			// 0 means the tab has no sort icon; the sign of any other value selects the icon.
			if (sortStates != null && sortStates[i] != 0)
				updateSortIcon(button, sortStates[i]);
			// The first tab starts checked. The first and last tabs get the left and right
			// backgrounds, and a single tab gets only the left one.
			if (i == 0) {
				button.setBackgroundResource(R.drawable.tab_item_bg_left_selector);
				button.setChecked(true);
				checkedButton = button;
			} else if (titleArrayIds.length - 1 == i) {
				button.setBackgroundResource(R.drawable.tab_item_bg_right_selector);
			} else {
				button.setBackgroundResource(R.drawable.tab_item_bg_center_selector);
			}
			addView(button);
			// A divider follows every tab except the last, so n tabs make 2n-1 children.
			if (i >= 0 && i < titleArrayIds.length - 1) {
				LinearLayout llLine = new LinearLayout(getContext());
				llLine.setLayoutParams(vLineLayoutParams);
				llLine.setBackgroundResource(R.drawable.tab_line_one_px);
				addView(llLine);
			}
		}
		this.invalidate();
	}

	public void setXCheckedChangeListener(
			OnTabCheckedListener checkedChangeListener) {
		this.checkedChangeListener = checkedChangeListener;
	}

	public void setXOnStatusChangeListener(OrderChangeListener changeListener) {
		this.statusChangeListener = changeListener;
	}

	private int dpToPx(float dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}

	@Override
	public void onClick(View v) {
		RadioButton button = (RadioButton) v;
		// Clicking an unchecked RadioButton checks it itself, so only the old tab needs unchecking
		// here.
		if (button != checkedButton) { // 切换部分
			if (checkedButton != null) {
				checkedButton.setChecked(false);
			}

			checkedButton = button;

			if (checkedChangeListener != null) {
				Log.i("XRadioGroup", "33333333333333333");
				checkedChangeListener.onTabChecked(this, v.getId(),
						(String) v.getTag());
			}
		} else {
			// Negation flips 1 to -1 and back. A tab without a sort state (none set up, or 0)
			// has no order to reverse.
			if (sortStates == null || sortStates[button.getId() - 1000] == 0) {
				return;
			}
			// Example: 1 becomes -1, switching to the descending icon, and the new value is passed
			// to the listener.
			int newState = -sortStates[button.getId() - 1000];
			sortStates[button.getId() - 1000] = newState;
			updateSortIcon(button, newState);
			if (statusChangeListener != null) {
				statusChangeListener.onOrderChanged(button,
						(String) button.getTag(), newState);
			}
		}
	}

	private void updateSortIcon(RadioButton button, int newState) {
		int iconId;
		// -1 selects descending; any other value selects ascending.
		if (newState == -1) {
			iconId = R.drawable.tab_item_icon_desc_selector;
		} else {
			iconId = R.drawable.tab_item_icon_asc_selector;
		}

		Drawable img = getContext().getResources().getDrawable(iconId);
		// A 10 dp square moved left by rightIconOffset dp; the negative padding pulls it back over
		// the text. Example: offset 3 gives bounds from -3 to 7 dp.
		img.setBounds(-dpToPx(rightIconOffset), 0, dpToPx(10 - rightIconOffset), dpToPx(10));
		button.setCompoundDrawablePadding(-dpToPx(10));
		button.setCompoundDrawables(null, null, img, null);
		invalidate();
	}

	/**
	 * Expects a tab's view id (1000 plus index). Returns 0 when there are no sort states, the id
	 * is unknown, or the index is out of range.
	 */
	public int getSortState(int buttonResourceId) {
		if (sortStates != null) {
			View view = findViewById(buttonResourceId);
			if (view != null) {
				int index = view.getId() - 1000;
				if (index >= 0 && index < sortStates.length)
					return sortStates[index];
			}
		}
		return 0;
	}

	public void setRightIconPaddingOffset(int padding) {
		this.rightIconOffset = padding;

		if (sortStates != null) {
			int buttonIndex = 0;
			for (int i = 0; i < getChildCount(); i++) {
				View view = getChildAt(i);
				// Dividers are skipped, so only tabs advance buttonIndex.
				if (view == null || !(view instanceof RadioButton))
					continue;

				if (sortStates[buttonIndex] != 0)
					updateSortIcon((RadioButton) view, sortStates[buttonIndex]);
				buttonIndex++;
			}
			invalidate();
		}
	}

	public void checkByTag(String tag) {
		RadioButton button = (RadioButton) findViewWithTag(tag);

		// Unknown tags and already-checked tabs are ignored. Unlike onClick, no listener is
		// called.
		if (button == null || button.isChecked()) {
			return;
		}

		if (checkedButton != null && button == checkedButton) {
			return;
		}

		if (checkedButton != null) {
			Log.i("XRadioGroup", "000000000000000");
			checkedButton.setChecked(false);
		}
		Log.i("XRadioGroup", "111111111111111111111-" + button.getText());
		button.setChecked(true);
		checkedButton = button;
		Log.i("XRadioGroup", "2222222222222");
	}

	/** The tab checked now. */
	public View getSelectedView() {
		return checkedButton;
	}

	public String getCheckedRadioButtonTag() {
		return checkedButton != null ? (String) checkedButton.getTag() : null;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The shadow spans the full width and sits at the bottom, as tall as the bitmap.
		shadowRect.top = getMeasuredHeight() - shadowBitmap.getHeight();
		shadowRect.right = getMeasuredWidth();
		shadowRect.bottom = getMeasuredHeight();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (showShadow)
			canvas.drawBitmap(shadowBitmap, null, shadowRect, null);
	}

	public void setShowShadow(boolean flag) {
		showShadow = flag;
		invalidate();
	}

	@Override
	public void setBackgroundColor(int color) {
		super.setBackgroundColor(color);
		// Only a positive color value turns the shadow on; any other value leaves showShadow as it
		// is.
		if (color > 0)
			setShowShadow(true);
	}

	/**
	 * Finds the tab by its tag; other views or an unknown tag are ignored.
	 */
	public void setTabText(String tag, String text) {
		View view = findViewWithTag(tag);
		if (view != null && view instanceof RadioButton) {
			((RadioButton) view).setText(text);
			view.invalidate();
		}
	}
}

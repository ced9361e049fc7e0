/*
 * The same tab row built on RadioGroup, so the group handles exclusive checking. Changes are
 * forwarded through a fixed internal listener that passes the id and tag to TabGroupCheckListener.
 * Each tab gets a bottom-line selector drawable. Tabs with a nonzero sort state also get an
 * ascending or descending icon and a click listener, and clicking such a tab flips its state and
 * reports it to TabStatusListener. Dividers between tabs mean a tab's child position differs from
 * its index.
 */
package com.evberia.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.Welbevel.R;

/**
 * SelectTabView2 selectTabView = (SelectTabView2)
 * findViewById(R.id.select_tab_view);
 * selectTabView.setTabsWithSortStates(new int[] { R.string.iask_tab_status_ing,
 * R.string.iask_tab_status_done, R.string.iask_tab_status_fail, RSS_TYPE_XZZ,
 * RSS_TYPE_ZZBB }, new String[] { TAG_STATUS_ING, TAG_STATUS_DONE,
 * TAG_STATUS_FAIL, RSS_TYPE_XZZ, RSS_TYPE_ZZBB }, new int[] { 0, 0, 0,
 * sortResult[0], sortResult[1] });
 * selectTabView.setXOnStatusChangeListener(statusChangeListener);
 * selectTabView.setXCheckedChangeListener(checkedChangeListener);
 * <p/>
 * selectTabView.checkByTag(TAG_STATUS_ING);
 */
public class SelectTabView2 extends RadioGroup implements View.OnClickListener {

	// 标题栏文字右对齐，右边需要icon
	private int[] sortStates = null;
	private int rightIconOffset;// dp单位

	private int[] tabTextIds;
	private String[] tabTags;

	TabGroupCheckListener checkedChangeListener;
	private TabStatusListener statusChangeListener;

	public SelectTabView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		initTabView();
	}

	public SelectTabView2(Context context) {
		this(context, null);
	}

	private void initTabView() {
		setBackgroundColor(getResources().getColor(R.color.white));
		setGravity(Gravity.CENTER);
		setOrientation(LinearLayout.HORIZONTAL);
		// Goes through the overridden setter, which always installs checkChangeListener.
		setOnCheckedChangeListener(checkChangeListener);
		int hPadding = getResources().getDimensionPixelSize(R.dimen.default_select_tab_view_hor_padding);
		setPadding(hPadding, 0, hPadding, 0);
	}

	public synchronized void setTabs(int[] titleArrayIds,
	                                 String[] tagArray) {
		setTabsWithSortStates(titleArrayIds, tagArray, null);
	}

	@SuppressLint("NewApi")
	public synchronized void setTabsWithSortStates(
			int[] titleArrayIds, String[] tagArray, int[] sortStates) {
		// 数组必须全部传进来
		if (titleArrayIds == null || tagArray == null
				|| titleArrayIds.length <= 0)
			return;
		if (titleArrayIds.length != tagArray.length) {
			return;
		}
		// The arrays are kept by reference; onClick writes flipped states into the caller's
		// sortStates.
		if (sortStates == null || sortStates.length == titleArrayIds.length) {
			this.tabTextIds = titleArrayIds;
			this.tabTags = tagArray;
			this.sortStates = sortStates;

		} else {
			return;
		}
		// Tabs of an earlier call are replaced, so ids and sortStates stay aligned.
		removeAllViews();
		LayoutParams buttonLayoutParams = new LayoutParams(0,
				LayoutParams.MATCH_PARENT, 1f);
		LayoutParams vLineLayoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		// The 10 px bottom margin keeps each divider clear of the bottom line.
		vLineLayoutParams.bottomMargin = 10;

		float textSize = getResources().getDimension(R.dimen.default_text_size_tabselect);
		Drawable img = null;
		for (int i = 0; i < titleArrayIds.length; i++) {
			String itemText = getResources().getString(titleArrayIds[i]);
			String itemTag = tagArray[i];

			RadioButton button = new RadioButton(getContext());
			button.setLayoutParams(buttonLayoutParams);
			button.setPadding(30, 0, 30, 0);
			button.setGravity(Gravity.CENTER);
			button.setButtonDrawable(new ColorDrawable(0)); // 去掉radiobutton的圆圈

			img = getResources().getDrawable(
					R.drawable.bg_tab_bottom_line_selector);
			// The bottom-line drawable is a fixed 200 px wide.
			img.setBounds(0, 0, 200,
					img.getMinimumHeight());
			button.setCompoundDrawables(null, null, null, img);
			button.setCompoundDrawablePadding(15);
			button.setTextColor(getResources().getColorStateList(
					R.color.tab_item_text_color_change_selector));
			button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			button.setText(itemText);
			button.setId(1000 + i);
			button.setTag(itemTag);

			// Only tabs set up here get a click listener, through updateSortIcon, so onClick runs
			// only for sortable tabs.
			if (sortStates != null && sortStates[i] != 0)
				updateSortIcon(button, sortStates[i]);
			addView(button);
			// Checked once in the group, so that the group's change listener reports the initial
			// selection with the tab already there to read its tag from.
			if (i == 0) {
				button.setChecked(true);
			}
			if (i >= 0 && i < titleArrayIds.length - 1) {
				LinearLayout llLine = new LinearLayout(getContext());
				llLine.setLayoutParams(vLineLayoutParams);
				llLine.setBackgroundResource(R.drawable.line_one_px);
				addView(llLine);
			}
		}
		this.invalidate();
	}

	@Override
	public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
		// The argument is ignored; outside code receives checks only through
		// setXCheckedChangeListener.
		super.setOnCheckedChangeListener(checkChangeListener);
	}

	public void setXCheckedChangeListener(TabGroupCheckListener checkedChangeListener) {
		this.checkedChangeListener = checkedChangeListener;
	}

	public void setXOnStatusChangeListener(TabStatusListener changeListener) {
		this.statusChangeListener = changeListener;
	}

	private OnCheckedChangeListener checkChangeListener = new OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if (checkedChangeListener != null)
				checkedChangeListener.onTabChecked(SelectTabView2.this, checkedId, (String) ((RadioButton) findViewById(checkedId)).getTag());
		}
	};

	public void checkByTag(String tag) {
		// check(id) also fires the group's change listener. The tag must belong to a tab, because
		// the found view is used without a null check.
		check(findViewWithTag(tag).getId());
	}

	private int dpToPx(float dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}

	long lastClickTime;

	@Override
	public void onClick(View v) {
		RadioButton button = (RadioButton) v;
		if (lastClickTime != 0 && System.currentTimeMillis() - lastClickTime <= 50) {
			lastClickTime = 0;
			return;
		}
		lastClickTime = 0;
		// Flips the sign: 1 becomes -1, and -1 becomes 1.
		int newState = -sortStates[button.getId() - 1000];
		sortStates[button.getId() - 1000] = newState;
		updateSortIcon(button, newState);
		if (statusChangeListener != null) {
			statusChangeListener.onStatusChanged(button, (String) button.getTag(), newState);
		}
	}

	private void updateSortIcon(RadioButton button, int newState) {
		// -1 selects descending; any other value selects ascending.
		int iconId = R.drawable.icon_desc;
		if (newState == -1) {
			iconId = R.drawable.icon_desc;
		} else {
			iconId = R.drawable.icon_asc;
		}
		Drawable img = getContext().getResources().getDrawable(iconId);
		// A 30 dp square moved left by rightIconOffset dp. Example: offset 30 gives bounds from
		// -30 to 0 dp.
		img.setBounds(-dpToPx(rightIconOffset), 0, dpToPx(30 - rightIconOffset), dpToPx(30));
		button.setCompoundDrawablePadding(-dpToPx(30));
		button.setCompoundDrawables(null, null, img, null);
		// Attaching the click listener here is what makes a tab sortable.
		button.setOnClickListener(this);
		invalidate();
	}

	/**
	 * 标签文字右侧图标偏移（dp），控制图标位置，值越大图标越向左移<br/>
	 * 超出0-30的值按边界处理<br/>
	 *
	 * @param padding 0-30
	 */
	public void setRightIconPaddingOffset(int padding) {
		// Out-of-range values are clamped: -5 becomes 0 and 45 becomes 30.
		if (padding < 0) {
			padding = 0;
		} else if (padding > 30) {
			padding = 30;
		}
		this.rightIconOffset = padding;

		if (sortStates != null) {
			// 子View中夹有分隔线，按RadioButton单独计数
			int buttonIndex = 0;
			// Stops after sortStates.length tabs. Every tab reached, including one with state 0,
			// is given an icon and a click listener here.
			for (int i = 0; i < getChildCount() && buttonIndex < sortStates.length; i++) {
				View view = getChildAt(i);
				if (view == null || !(view instanceof RadioButton))
					continue;
				updateSortIcon((RadioButton) view, sortStates[buttonIndex]);
				buttonIndex++;
			}
			invalidate();
		}
	}
}

/*
 * Draws a stack of journey cards that overlap like folder tabs, so only a strip of each card shows
 * except the one at the bottom, which shows in full. setJourneys inflates one card per journey,
 * gives it the id 1000 + index and its JourneyBean as tag, and records its top. onMeasure fills in
 * each card's left, right and bottom and the total height, and onLayout only replays those stored
 * bounds. The first tap on a card animates the stack so that card is exposed, through selectLabel.
 * A second tap on the exposed card opens a screen chosen by its type.
 */
package com.evberia.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.Welbevel.R;

import com.evberia.ac.ArtDetailNetActivity;
import com.evberia.ac.AuctionSpecialActivity;
import com.evberia.ac.CompanyListActivity;
import com.evberia.ac.MyTripActivity;
import com.evberia.ac.SpecialArtActivity;
import com.evberia.bean.ArtListBean;
import com.evberia.bean.JourneyBean;

import java.util.List;

/**
 * 文本标签，根据给定的内容显示响应的文本标签
 */
public class LabelGroupView extends ViewGroup implements View.OnClickListener {
	/** 标签视图列表 */
	private View[] labelViews = new View[5];
	/** 当前选择的标签索引 */
	private int selectedIndex;
	/**
	 * Last non-empty list passed to setJourneys. selectLabel takes its size as the card count, and
	 * openJourney returns early while it is null or empty.
	 */
	private List<JourneyBean> journeys;
	// 每个背景的高度
	private static final int labelHeights[] = { 32, 27, 22, 22, 0 };
	/**
	 * Background per journey index; the empty-list placeholder uses the first one.
	 */
	private static final int labelBackgrounds[] = { R.drawable.bg_journey_label_1,
		R.drawable.bg_journey_label_2,
		R.drawable.bg_journey_label_3,
		R.drawable.bg_journey_label_4,
		R.drawable.bg_journey_label_5 };
	
	public LabelGroupView(Context context) {
		super(context);
		init();
	}

	public LabelGroupView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public LabelGroupView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// The 15dp top padding is where the top card starts; setJourneys and selectLabel both use
		// getPaddingTop() as that origin.
		setPadding(dpToPx(8), dpToPx(15), dpToPx(8), 0);
	}
	
	/**
	 * 设置行程内容数组
	 * 
	 * @param jourList 内容数组
	 */
	public void setJourneys(List<JourneyBean> jourList) {
		// Holds the px top of the card placed in the previous iteration, which is the card just
		// above.
		int j = 0;
		selectedIndex = 0;
		// Clearing first lets every call rebuild the stack from scratch.
		if (getChildCount() > 0) {
			removeAllViews();
		}
		// No journeys: a single placeholder card with index -1 gets id 999, which onClick's switch
		// ignores, so it can be neither selected nor opened.
		if (null == jourList || jourList.size() == 0) {
			View view = createLabelView(-1, null);
			view.setTop(getPaddingTop());
			view.setBackgroundResource(labelBackgrounds[0]);
			view.setPadding(0, 0, 0, 0);
			addView(view);
			labelViews[0] = view;
		} else {
			journeys = jourList;
			// Built from the last journey down, so the last one sits at the top padding, is added
			// first and is drawn beneath the rest. Journey 0 is added last and drawn on top. With
			// three journeys and a 15dp top padding, the tops for indices 2, 1, 0 are 15dp,
			// 15+27=42dp and 42+32=74dp. Each step is converted to px separately before being
			// added.
			for (int i = journeys.size() - 1; i >= 0; i--) {
				// 创建行程标签
				View view = createLabelView(i, journeys.get(i));
				if (i == journeys.size() - 1) {
					view.setTop(getPaddingTop());
					j = getPaddingTop();
				} else {
					view.setTop(j + dpToPx(labelHeights[i]));
					j = j + dpToPx(labelHeights[i]);
				}

				view.setBackgroundResource(labelBackgrounds[i]);
				view.setPadding(0, 0, 0, 0);
				addView(view);
				labelViews[i] = view;
			}
		}
	}

	/**
	 * 创建标签视图层
	 */
	private View createLabelView(int index, JourneyBean vo) {
		// Index -1 builds the "no plan" placeholder and index 4 a fixed "all plan" card that
		// ignores vo's fields. Any other index fills time, name and address from vo, which must
		// then be non-null. The id and tag set below are what onClick and openJourney read back.
		View view;
		// 加载行程标签布局
		view = LayoutInflater.from(getContext()).inflate(R.layout.item_home_plan, this, false);
		view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(200)));
		view.setOnClickListener(this);
		view.setId(1000 + index);
		view.setTag(vo);
		MyTextView tvTime = (MyTextView) view.findViewById(R.id.tvTime);
		MyTextView tvName = (MyTextView) view.findViewById(R.id.tvName);
		MyTextView tvDesp = (MyTextView) view.findViewById(R.id.tvAddress);
		ImageView iconView = (ImageView) view.findViewById(R.id.ivIcon);
		if (index == 4) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			params.setMargins(dpToPx(15), dpToPx(15), dpToPx(15), 0);
			tvTime.setFontType(1);
			tvTime.setLayoutParams(params);
			tvTime.setTextSize(24);
			tvTime.setText(getResources().getString(R.string.all_plan));
			tvName.setVisibility(View.INVISIBLE);
			tvDesp.setVisibility(View.INVISIBLE);
			iconView.setVisibility(View.INVISIBLE);
		} else if (index == -1) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			params.setMargins(dpToPx(15), dpToPx(15), dpToPx(15), 0);
			tvTime.setFontType(1);
			tvTime.setLayoutParams(params);
			tvTime.setTextSize(24);
			tvTime.setText(getResources().getString(R.string.no_plan));
			tvName.setVisibility(View.INVISIBLE);
			tvDesp.setVisibility(View.INVISIBLE);
			iconView.setVisibility(View.INVISIBLE);
		} else {
			tvTime.setText(vo.getTime());
			tvName.setText(vo.getName());
			tvDesp.setText(vo.getAddress());
		}
		return view;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// 底部行程标签区域高度
		int height = dpToPx(96) + getPaddingTop();
		height += getPaddingBottom();
		
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View view = getChildAt(i);
			// 第一层无底，后几层逐渐降低
			if(i != 0){
				height += dpToPx(labelHeights[view.getId() - 1000]);
			}
			// Children are measured with the parent's own specs, and only their measured height is
			// kept for the bottom edge. Left, right and bottom are written here and the top came
			// from setJourneys, so onLayout needs this pass to run first.
			view.measure(widthMeasureSpec, heightMeasureSpec);
			view.setLeft(getPaddingLeft());
			view.setRight(getMeasuredWidth() - getPaddingRight());
			// 每个子视图都有自己的高度，暂不进行统一设置高度，并在onLayout()中为它们布局
			view.setBottom(view.getTop() + view.getMeasuredHeight());
		}

		// getMeasuredWidth() is the width that super.onMeasure stored above.
		setMeasuredDimension(resolveSize(getMeasuredWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View view = getChildAt(i);
			// No positioning happens here. Resting tops come only from setTop in setJourneys,
			// while selectLabel moves cards through their y property.
			view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
		}
	}
	
	/**
	 * 点击日程标签时显示标签详情，并收起其他标签
	 */
	@Override
	public void onClick(View v) {
		// 判断点击的日程标签
		switch (v.getId()) {
		// Every case follows one rule: a tap on a card that is not selected animates it into view,
		// and a tap on the selected card acts on it. Card 4 opens the trip list instead of a
		// journey, and other ids, such as 999 from the placeholder, do nothing.
		case 1000:
			if (0 == selectedIndex) {
				openJourney(labelViews[0]);
			} else {
				selectLabel(0);
			}
			break;
		case 1001:
			if (1 == selectedIndex) {
				openJourney(labelViews[1]);
			} else {
				selectLabel(1);
			}
			break;
		case 1002:
			if (2 == selectedIndex) {
				openJourney(labelViews[2]);
			} else {
				selectLabel(2);
			}
			break;
		case 1003:
			if (3 == selectedIndex) {
				openJourney(labelViews[3]);
			} else {
				selectLabel(3);
			}
			break;
		case 1004:
			if (4 == selectedIndex) {
				Intent taintent = new Intent(getContext(), MyTripActivity.class);
				getContext().startActivity(taintent);
			} else {
				selectLabel(4);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 打开计划详情
	 */
	private void openJourney(View view) {
		
		// Does nothing when there are no journeys, no JourneyBean tag or an empty code. Otherwise
		// the type string picks the target screen and the extra name that carries the code, and an
		// unmatched type opens nothing.
		if( journeys == null || journeys.size() == 0)
			return ;
		
		JourneyBean tempVO = null;
		if(view != null){
			Object obj = view.getTag();
			if(obj != null && obj instanceof JourneyBean ){
				tempVO = (JourneyBean) obj;
			}
		}
		if(tempVO == null)
			return ;
		if (TextUtils.isEmpty(tempVO.getCode())) {
			return;
		}
		if (tempVO.getType().equals("session")) {
			Intent intent = new Intent(getContext(), AuctionSpecialActivity.class);
			intent.putExtra("SessionCode", tempVO.getCode());
			getContext().startActivity(intent);
		} else if (tempVO.getType().equals("special")) {
			Intent intent = new Intent(getContext(), SpecialArtActivity.class);
			intent.putExtra("SpecialCode", tempVO.getCode());
			getContext().startActivity(intent);
		} else if (tempVO.getType().equals("art")) {
			Intent intent = new Intent(getContext(), ArtDetailNetActivity.class);
			// The art screen takes a bean rather than a bare code, so one is built holding only
			// the code and name.
			ArtListBean artVo = new ArtListBean();
			artVo.setArtCode(tempVO.getCode());
			artVo.setName(tempVO.getName());
			intent.putExtra("artListBean", artVo);
			getContext().startActivity(intent);
		} else if (tempVO.getType().equals("company")) {
			Intent intent = new Intent(getContext(), CompanyListActivity.class);
			intent.putExtra("OrganCode", tempVO.getCode());
			getContext().startActivity(intent);
		}
	}

	/**
	 * 选择指定项，其余项展开（收起）到指定位置
	 * 
	 * @param targetIndex 选择项索引
	 */
	private void selectLabel(int targetIndex) {
		// Computes an absolute y for every card and animates them all together. Cards above the
		// target stay at their resting tops, cards below it are pushed down by dragHeight, and the
		// target itself rises by space, leaving 96dp of it exposed.
		int dragHeight = 0;
		int animHeight = 0;
		int space = 0;
		int count = journeys.size();
		// Top card (last index): push the others down by 96dp minus the strip already showing.
		// With three journeys and target 2, dragHeight = 96-27 = 69dp. Cards 1 and 0 go to
		// 42+69=111dp and 74+69=143dp, while card 2 stays at 15dp, so 96dp of it shows.
		if (targetIndex == count - 1) {
			dragHeight = dpToPx(96 - labelHeights[targetIndex - 1]);
		} else if(targetIndex == 0)	{
			dragHeight = 0;
		} else {
			// Middle card: it moves up 5dp and the cards below it move down, together exposing
			// 96dp. With three journeys and target 1, dragHeight = 96-5-32 = 59dp. Card 1 goes to
			// 42-5=37dp and card 0 to 74+59=133dp, a gap of 96dp.
			space = dpToPx(5);
			// Here space is already in px, so the dp conversion uses the 5 in dp directly.
			dragHeight = dpToPx(96 - 5 - labelHeights[targetIndex - 1]);
		}
		// Target y in px, indexed by journey index.
		int[] targetAnim = new int[count];

		// animHeight rebuilds the same resting tops that setJourneys assigned, so the targets do
		// not depend on where the cards currently are.
		for (int i = count - 1; i >= 0; i--) {
			if (i == journeys.size() - 1) {
				animHeight = getPaddingTop();
			} else {
				animHeight += dpToPx(labelHeights[i]);
			}

			// 如果点击的行程标签在当前行程标签之下，则从点击项开始，依次向下展开（收起）
			if (targetIndex > selectedIndex) {
				if (i > targetIndex) {
					targetAnim[i] = animHeight;
				} else if (i < targetIndex) {
					targetAnim[i] = animHeight + dragHeight;
				} else {
					targetAnim[i] = animHeight - space;
				}
				if (i == journeys.size() - 1) {
					targetAnim[i] = animHeight;
				}
			} else // 如果点击的行程标签在当前行程标签之上，则从当前项开始，依次向上展开（收起）
			{
				if (i > targetIndex) {
					targetAnim[i] = animHeight;
				} else if (i < targetIndex) {
					targetAnim[i] = animHeight + dragHeight;
				} else {
					targetAnim[i] = animHeight - space;
				}
			}
		}
		// Updated before the animation starts, so a tap during the animation already compares
		// against the new selection.
		selectedIndex = targetIndex;
		AnimatorSet animatorSet = new AnimatorSet();
		ObjectAnimator[] animators = new ObjectAnimator[targetAnim.length];
		for (int i = targetAnim.length - 1; i >= 0; i--) {
			// 不设置初始值，默认获取当前值
			animators[i] = ObjectAnimator.ofFloat(labelViews[i], "y", targetAnim[i]);
		}
		animatorSet.playTogether(animators);
		animatorSet.start();
	}

	/**
	 * dp值转换为px
	 */
	private int dpToPx(float dp) {
		// Truncates instead of rounding; at density 1.5, 27dp gives 40px.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}
}

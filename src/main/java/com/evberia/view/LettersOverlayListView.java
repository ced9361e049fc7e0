/*
 * Combines a full-size OverlayListView with a 30dp SideBar pinned to the right edge, and forwards
 * adapter, header, selection and listener calls to those two views. It registers itself as the
 * list's scroll listener. While header rows are on screen, the sidebar's vertical range then
 * starts below the last visible header instead of at the top. setSelection shifts positions past
 * the header rows, so callers pass adapter positions.
 */
package com.evberia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evberia.view.OverlayListView.OnOverlayListViewScrollListener;
import com.evberia.view.OverlayListView.OverlayListView;

public class LettersOverlayListView extends RelativeLayout implements OnOverlayListViewScrollListener{

	private OverlayListView listView;
	private SideBar sideBar;
	private String[] letters;
	public LettersOverlayListView(Context context) {
		super(context);
		initView();
	}

	public LettersOverlayListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public LettersOverlayListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	/**
	 * Truncates to whole pixels; 30dp gives 45 px at density 1.5 and 60 px at density 2.0.
	 */
	private int dpToPx(float dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dp, getResources().getDisplayMetrics());
	}

	private void initView(){
		RelativeLayout.LayoutParams listParams = new RelativeLayout.
				LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		listView = new OverlayListView(getContext());
		listView.setLayoutParams(listParams);
		listView.setOnOverlayListViewScrollListener(this);
		listView.setDivider(null);

		RelativeLayout.LayoutParams sideBarParams = new RelativeLayout.
				LayoutParams(dpToPx(30), LayoutParams.MATCH_PARENT);
		sideBarParams.addRule(ALIGN_PARENT_RIGHT);
		sideBar = new SideBar(getContext());
		if (letters != null){
			sideBar.setLetterArray(letters);
		}
		sideBar.setPadding(0,dpToPx(30),0,0);
		sideBar.setLayoutParams(sideBarParams);
		// The list is added first, so the sidebar is drawn over it.
		addView(listView);
		addView(sideBar);
	}

	/** Adds a header row above the list's entries (not the floating letter). */
	public void addHeader(View header){
		listView.addHeaderView(header);
	}

	public void setHeaderView(View headerView){
		
		listView.setHeaderView(headerView);
	}
	public void setLetterArray(String[] letterArray){
		letters = letterArray;
		// A null array is stored but not forwarded, so the sidebar keeps its previous letters.
		if (letters != null){
			sideBar.setLetterArray(letterArray);
		}
	}
	public void setTextView(TextView textView){
		sideBar.setTextView(textView);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
		int headCount = listView.getHeaderViewsCount();
		// True while a header row is still the first visible item, meaning the headers have not
		// fully scrolled away.
		if (headCount > 0 && firstVisibleItem <= (headCount-1)) {
			// getChildAt counts only the children currently laid out, so with the first row on
			// screen this is the last header view.
			View bottomView = listView.getChildAt(headCount-1);
			int position = 0;
			if (bottomView!=null){
				position = bottomView.getBottom();
				if (bottomView.getBottom()  < 0){
					position = 0;
				}
				// Example: two headers whose last one ends at y 120 give the range 120 to height +
				// 120; a negative bottom is clamped to 0 first.
				sideBar.setVerticalRange(position,getMeasuredHeight()+position);
			}
		}else {
			// Once the headers have scrolled off, the sidebar spans the whole layout height.
			sideBar.setVerticalRange(0,getMeasuredHeight());
		}
	}

	public void setAdapter(ListAdapter adapter){
		listView.setAdapter(adapter);
	}

	public void setSelection(int position){
		int headCount = listView.getHeaderViewsCount();
		if (headCount > 0){
			// Example: with 3 header rows, adapter position 5 selects list row 8.
			position += headCount;
		}
		listView.setSelection(position);
	}
	
	public OverlayListView getmOverlayListView() {
		return listView;
	}
	public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener){
		listView.setOnItemClickListener(onItemClickListener);
	}
	
	public void setOnTouchingLetterChangedListener(StringSelectListener onTouchingLetterChangedListener){
		sideBar.setOnTouchingLetterChangedListener(onTouchingLetterChangedListener);
	}
}

/*
 * A linear layout that keeps its RadioButton children mutually exclusive by itself. Each layout
 * pass wires the direct RadioButton children to this class's click handler and adopts one that
 * starts checked. Clicks and checkRadioButton then uncheck the previous button and track the new
 * one. Only clicks report to the listener.
 */
package com.evberia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

public class XRadioGroup extends LinearLayout implements View.OnClickListener{

	protected RadioButton checkedButton;
	protected RadioCheckedListener checkedChangeListener;
	
	public XRadioGroup(Context context) {
		super(context);
	}

	public XRadioGroup(Context context,AttributeSet attrs) {
		super(context,attrs);
	}

	public XRadioGroup(Context context,AttributeSet attrs,int defStyle) {
		super(context,attrs,defStyle);
	}
	
	/**
	 * Runs on every layout pass, so buttons added later are wired too. A checked child is adopted
	 * only when nothing is tracked or the tracked button has left this layout. If several children
	 * are checked, the first in child order wins.
	 */
	@Override
	protected void onLayout(boolean changed,int l,int t,int r,int b) {
		super.onLayout(changed,l,t,r,b);
		int count = getChildCount();
		View childAt = null;
		for (int i = 0; i < count; i++) {
			childAt = getChildAt(i);
			if (childAt == null) {
				continue;
			}
			if (childAt instanceof RadioButton) {
				((RadioButton)childAt).setOnClickListener(this);
				if ( ((checkedButton == null) || (indexOfChild(checkedButton) == -1))
						&& ((RadioButton)childAt).isChecked()) {
					checkedButton = (RadioButton)childAt;
				}
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		// The clicked RadioButton has already checked itself, so this only unchecks the old one
		// and reports the change. Clicking the tracked button again does nothing.
		RadioButton currentButton = (RadioButton)v;
		if (currentButton != checkedButton) {
			if (checkedButton != null) {
				checkedButton.setChecked(false);
			}
			checkedButton = currentButton;
			if (checkedChangeListener != null) {
				checkedChangeListener.onCheckedChanged(this,checkedButton);
			}
		}
	}
	
	public void checkRadioButton(int id) {
		// Searches for the id anywhere below this layout, not only among direct children. It
		// returns without change when the id is missing or already checked, and it never calls the
		// listener.
		RadioButton button = (RadioButton)findViewById(id);
		if (button == null) {
			return;
		}
		if (button.isChecked()) {
			return;
		}
		if (checkedButton != null) {
			if (button != checkedButton) {
				checkedButton.setChecked(false);
			} else {
				return;
			}
		}
		button.setChecked(true);
		checkedButton = button;
	}
	
	public Object getCheckedRadioButtonTag() {
		// Needs a tracked button; before any button is checked, checkedButton is null.
		return checkedButton.getTag();
	}
	
	public void setOnCheckedChangeListener(RadioCheckedListener listener) {
		checkedChangeListener = listener;
	}
}

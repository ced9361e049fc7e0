package com.evberia.a;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.Welbevel.R;

import com.evberia.ac.LotListActivity;
import com.evberia.bean.CatListBean;

import java.util.List;

/**
 * The sub-classes of one art class; a tap opens that sub-class's lot list, titled and searched with
 * the sub-class's name.
 */
public class LotClassifyAdapter extends BaseAdapter {
	private final Activity activity;
	private final List<CatListBean> categories;

	/** The class's name is the screen's title; the rows show only the sub-classes. */
	public LotClassifyAdapter(Activity activity, List<CatListBean> categories, String className) {
		this.activity = activity;
		this.categories = categories;
	}

	@Override
	public int getCount() {
		// A null list shows as empty instead of failing.
		return categories == null ? 0 : categories.size();
	}

	@Override
	public CatListBean getItem(int position) {
		return categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is the id, so ids follow the rows and are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(activity).inflate(R.layout.item_lot, parent, false);
		}
		// Final so the click listener captures this bind's sub-class.
		final CatListBean category = categories.get(position);
		((TextView) view.findViewById(R.id.item_lot_tv)).setText(category.getName());
		// The whole row takes the tap. The listener is replaced on each bind, so a recycled row
		// opens its current sub-class.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, LotListActivity.class);
				// The extra keys are case-sensitive and must match what LotListActivity reads.
				intent.putExtra("ClassCode", category.getClassCode());
				intent.putExtra("keyword", category.getName());
				activity.startActivity(intent);
			}
		});
		return view;
	}
}

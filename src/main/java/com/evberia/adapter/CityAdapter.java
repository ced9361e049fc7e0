/*
 * Shows a list of strings, one item_city row per string, reusing the rows the list view hands
 * back; setData and updateList both swap the list and redraw.
 */
package com.evberia.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.Welbevel.R;

import java.util.List;

/**
 * A plain list of names (cities, or art classes) on the screening screens, one row each.
 */
public class CityAdapter extends BaseAdapter {
	private final Activity activity;
	private List<String> names;

	public CityAdapter(Activity activity, List<String> names) {
		this.activity = activity;
		this.names = names;
	}

	public void setData(List<String> names) {
		this.names = names;
		notifyDataSetChanged();
	}

	public void updateList(List<String> names) {
		setData(names);
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so getItem and getView, which index the list, are not
		// called while it is null.
		return names == null ? 0 : names.size();
	}

	@Override
	public Object getItem(int position) {
		return names.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only new rows are inflated; a recycled row keeps its layout and just gets the new name.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.item_city, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tv_city)).setText(names.get(position));
		return convertView;
	}
}

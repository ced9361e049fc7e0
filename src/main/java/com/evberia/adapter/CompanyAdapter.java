package com.evberia.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.Welbevel.R;

import com.evberia.ac.CompanyListActivity;
import com.evberia.bean.CompanySearchBean;
import com.evberia.bean.SortModel;
import com.evberia.view.OverlayListView.OverlayListAdapter;
import com.evberia.view.OverlayListView.OverlayListView;

import java.util.List;

/**
 * Auction houses in two kinds of list. Built with an OverlayListView, it shows the letter-indexed
 * entries (SortModel) of the auction houses' screen (CompanyActivity) or a screening screen, each
 * letter group headed by its letter. Built with a list of CompanySearchBean, it shows the houses a
 * search found; a tap opens the house.
 */
public class CompanyAdapter extends OverlayListAdapter {
	private final Activity activity;
	private List<SortModel> models;
	private List<CompanySearchBean> companies;
	private long lastUpdateTime;

	public CompanyAdapter(OverlayListView listView, Activity activity, List<SortModel> models) {
		super(listView);
		this.activity = activity;
		// setData also marks each entry's group head, so models must already be sorted by letter.
		setData(models);
	}

	public CompanyAdapter(Context context, List<CompanySearchBean> companies, Activity activity) {
		// This form is the search list. It has no list view, and models stays null, which is how
		// getCount, getItem and getView tell the two forms apart.
		super(null);
		this.activity = activity;
		this.companies = companies;
	}

	/** Shows the entries, sorted by letter; the first of each letter heads its group. */
	public void setData(List<SortModel> models) {
		this.models = models;
		int head = 0;
		// Each entry stores the index of its group's first entry. Letters A, A, B, B, B give marks
		// 0, 0, 2, 2, 2.
		for (int i = 0; i < models.size(); i++) {
			if (i == 0 || !models.get(i).getSortLetters().equals(models.get(i - 1).getSortLetters())) {
				head = i;
			}
			models.get(i).setMark(head);
		}
		notifyDataSetChanged();
	}

	public void updateList(List<SortModel> models) {
		setData(models);
	}

	public void updateData(List<CompanySearchBean> companies) {
		this.companies = companies;
		notifyDataSetChanged();
	}

	/** Whether the list has been filled from the server once. */
	public boolean hasCache() {
		// Any positive time set through setLastUpdateTime counts as filled, and 0 means never
		// filled.
		return lastUpdateTime > 0;
	}

	public void setLastUpdateTime(long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	/** The position of the first entry under the letter (its char code), or -1 when none is. */
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			// Only the first char is compared, so section 66 ('B') finds the first entry whose
			// letters start with B. On sorted data that entry is the group's head.
			if (models.get(i).getSortLetters().charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public void bindView(View view, int position, int alpha) {
		TextView letter = (TextView) view.findViewById(R.id.textTitle);
		letter.setText(models.get(position).getSortLetters());
		// alpha comes as 0 to 255 and setAlpha takes 0 to 1, so 128 gives about 0.5.
		view.setAlpha(alpha / 255f);
	}

	@Override
	public int getCount() {
		// When models is set, this is the letter form. Otherwise it is the search list, with a
		// null list counting as empty.
		List<?> list = models != null ? models : companies;
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return models != null ? models.get(position) : companies.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// This is the letter form. The search form follows below with its own layout.
		if (models != null) {
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(R.layout.organ_item_layout, parent, false);
			}
			SortModel model = models.get(position);
			TextView letter = (TextView) convertView.findViewById(R.id.catalog);
			// Only the group's head, whose mark equals its position, shows the letter. The others
			// hide it, which also resets recycled rows.
			letter.setVisibility(model.getMark() == position ? View.VISIBLE : View.GONE);
			letter.setText(model.getSortLetters());
			((TextView) convertView.findViewById(R.id.title)).setText(model.getSimpleName());
			return convertView;
		}
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_company_search, parent, false);
		}
		final CompanySearchBean company = companies.get(position);
		((TextView) convertView.findViewById(R.id.title)).setText(company.getName());
		// A new listener on each bind ties a reused row to its current house.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.startActivity(new Intent(activity, CompanyListActivity.class).putExtra("OrganCode", company.getOrganCode()));
			}
		});
		return convertView;
	}
}

package com.evberia.ac;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evberia.bean.SortModel;

/**
 * A tap on an auction house of the letter list opens its page; the list's headers open nothing.
 */
final class CompanyItemClickListener implements AdapterView.OnItemClickListener {
	private final CompanyActivity activity;

	CompanyItemClickListener(CompanyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// getItemAtPosition counts list header views, so position is not used as a raw list index.
		Object item = parent.getItemAtPosition(position);
		// Header rows are not SortModel and open nothing.
		if (item instanceof SortModel) {
			Intent intent = new Intent(activity, CompanyListActivity.class);
			// The key "OrganCode" must match the one CompanyListActivity reads.
			intent.putExtra("OrganCode", ((SortModel) item).getOrganCode());
			activity.startActivity(intent);
		}
	}
}

package com.evberia.ac;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on an auction house of the picker selects it, or a selected one no longer.
 */
final class CompanyItemClickListener2 implements AdapterView.OnItemClickListener {
	/**
	 * The picker whose adapter keeps the selection.
	 */
	private final AddSubscribeCompany activity;

	CompanyItemClickListener2(AddSubscribeCompany activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Toggling means a second tap on the same house clears it; position must match the
		// adapter's rows.
		activity.adapter.toggleSelected(position);
	}
}

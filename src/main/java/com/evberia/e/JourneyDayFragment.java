/*
 * Shows one day of a trip: the selected date as a heading and that day's journeys in a list. The
 * host activity supplies the date and journeys through JourneyDayCallback and must implement it.
 * When the day has no journeys, the "no plan" empty view shows and the host is asked to clear the
 * selected day.
 */
package com.evberia.e;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.Welbevel.R;

import com.evberia.bean.JourneyBean;
import com.evberia.g.JourneyDayCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * One day of the trips (MyTripActivity, OneDayPlanActivity): the day and its journeys, from the
 * screen it is shown in (JourneyDayCallback). A day without journeys says so and is cleared on the
 * screen.
 */
public class JourneyDayFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_journey_day, container, false);
		// Throws ClassCastException if the host activity does not implement JourneyDayCallback.
		JourneyDayCallback callback = (JourneyDayCallback) getActivity();
		TextView dateText = (TextView) view.findViewById(R.id.tvDate);
		Date date = callback.getSelectedDate();
		if (date != null) {
			// Formats year, month and day without leading zeros, followed by the Chinese unit
			// characters.
			dateText.setText(new SimpleDateFormat("yyyy年M月d日", Locale.CHINA).format(date));
		} else {
			dateText.setVisibility(View.GONE);
		}
		ListView list = (ListView) view.findViewById(R.id.lvJourney);
		// The ListView shows this view whenever it has no adapter or an empty one.
		list.setEmptyView(view.findViewById(R.id.tvNoPlan));
		List<JourneyBean> journeys = callback.getJourneys();
		if (journeys == null || journeys.isEmpty()) {
			// No adapter is set here, so the empty view stays visible.
			callback.clearSelectedDay();
		} else {
			list.setAdapter(new JourneyAdapter(journeys));
		}
		return view;
	}

	/** A journey's row: its time, name, address and remark. */
	private final class JourneyAdapter extends ArrayAdapter<JourneyBean> {

		JourneyAdapter(List<JourneyBean> journeys) {
			// The layout id satisfies the ArrayAdapter constructor, but getView inflates the row
			// itself.
			super(getActivity(), R.layout.item_journey, journeys);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled row; every field is set again below.
			View row = convertView != null ? convertView
					: LayoutInflater.from(getContext()).inflate(R.layout.item_journey, parent, false);
			JourneyBean journey = getItem(position);
			((TextView) row.findViewById(R.id.tvTime)).setText(journey.getTimeText());
			((TextView) row.findViewById(R.id.tvName)).setText(journey.getName());
			show((TextView) row.findViewById(R.id.tvAddress), journey.getAddress());
			show((TextView) row.findViewById(R.id.tv_mark), journey.getJourneymark());
			return row;
		}

		/**
		 * Null or empty text hides the view, and any other text shows it again, so a recycled row
		 * never keeps a hidden field by mistake.
		 */
		private void show(TextView view, String text) {
			view.setText(text);
			view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
		}
	}
}

package com.evberia.g;

import com.evberia.bean.JourneyBean;

import java.util.Date;
import java.util.List;

/**
 * The screen that shows a JourneyDayFragment: the day's journeys, the day itself (null when the
 * screen has no chosen day), and what to do when the day turns out to have no journey.
 */
public interface JourneyDayCallback {

	List<JourneyBean> getJourneys();

	/**
	 * Check for null before use: the screen may have no chosen day.
	 */
	Date getSelectedDate();

	void clearSelectedDay();
}

/*
 * Shows a calendar of the user's journey days and, for a tapped day, that day's journeys in a
 * JourneyDayFragment. journeyMap serves two phases. The first JOURNEY_LIST reply, sent with no
 * date, fills the map with every journey date mapped to null and colours past, future and today's
 * dates. Later replies, sent for selectedDate, store that day's list. The fragment reads the data
 * back through getJourneys, getSelectedDate and clearSelectedDay. Date clicks within one second of
 * the previous accepted click are dropped.
 */
package com.evberia.ac;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.Welbevel.R;

import com.evberia.utils.AndroidUtils;
import com.evberia.bean.JourneyBean;
import com.evberia.e.JourneyDayFragment;
import com.evberia.g.JourneyDayCallback;
import com.evberia.net.ApiClient;
import com.evberia.net.ApiPaths;
import com.evberia.util.AppUtils;
import com.evberia.result.MyJourneyResult;
import com.evberia.view.LoadingView;
import com.evberia.view.TitleBarThemeOne;
import com.google.gson.internal.LinkedTreeMap;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 我的行程
 * 
 */
public class MyTripActivity extends BaseActivity implements
		com.prolificinteractive.materialcalendarview.o, JourneyDayCallback {
	/**
	 * Formats selectedDate as the date argument of journey requests.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",
			Locale.CHINA);
	private TitleBarThemeOne titleBar;
	private LoadingView loadingView;
	private MaterialCalendarView calendarView;
	private JourneyDayFragment dayFragment;
	private Date selectedDate;
	/**
	 * Keys are midnight dates. A null value means the day has journeys that are not fetched yet,
	 * and a missing key means no journeys are known for that day. An empty map also tells
	 * showJourneys that the date list has not arrived yet.
	 */
	private HashMap<Date, List<JourneyBean>> journeyMap = new HashMap<Date, List<JourneyBean>>();
	/**
	 * Time of the last accepted date click, used to drop clicks that come within one second of it.
	 */
	private long lastClickTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Computed before initViews because the calendar's layout params use it: half the screen
		// height.
		calendarHeight = AndroidUtils.getScreenHeight(this) / 2;
		setContentView(R.layout.ac_mytrip);
		initViews();
		requestJourneys();
	}

	private void initViews() {
		titleBar = (TitleBarThemeOne) findViewById(R.id.titlebarOne);
		RelativeLayout layout_calendar = (RelativeLayout) findViewById(R.id.layout_calendar);
		loadingView = (LoadingView) findViewById(R.id.loadingView);

		titleBar.setLeftImageAndText(R.drawable.btn_back_selector, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		}, getString(R.string.plan));

		calendarView = new MaterialCalendarView(getApplicationContext());
		calendarView.setOnDateClickListener(this);
		calendarView.setShowOtherDates(false);
		calendarView.setSelectionColor(getResources().getColor(R.color.white));
		Calendar calendar = Calendar.getInstance();
		// Starts with today selected.
		calendarView.setSelectedDate(calendar.getTime());

		// The minimum is January 1 of the current year minus 50. If the current year is Y, this is
		// January 1 of Y-50.
		calendar.set(calendar.get(Calendar.YEAR) - 50, 0, 1);
		calendarView.setMinimumDate(calendar.getTime());

		// The calendar now holds year Y-50, so adding 100 gives October 31 of Y+50 (month index
		// 9).
		calendar.set(calendar.get(Calendar.YEAR) + 100, 9, 31);
		calendarView.setMaximumDate(calendar.getTime());

		// next line adds the decorator to the MaterialCalendarView
		calendar.setTime(new Date());// 设定红色标记的日期
		calendarView.addDecorators(new DayViewDecorator[] { 
				new com.prolificinteractive.materialcalendarview.a.c_2(getResources()
						.getColor(R.color.default_red), calendar.getTime()) });

		calendarView.setBackgroundColor(getResources().getColor(R.color.white));
		// Stays hidden until the first journey-date reply makes it visible in showJourneys.
		calendarView.setVisibility(View.GONE);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				calendarHeight);
		// Placed below a 20dp top margin inside layout_calendar.
		params.setMargins(0, AndroidUtils.dpToPx(getApplicationContext(), 20.0F), 0, 0);
		layout_calendar.addView(calendarView, params);

	}

	@Override
	protected void onRequestSuccess(String url, Bundle bundle) {
		loadingView.hide();

		if (AppUtils.isAction(ApiPaths.JOURNEY_LIST, url)) {
			MyJourneyResult result = (MyJourneyResult) bundle
					.getSerializable("data");
			if (result != null) {
				showJourneys(result);
			}
		}
	}

	@Override
	protected void onRequestFailure(String url, Bundle bundle) {
		loadingView.hide();
	}

	/**
	 * With no day picked yet the date argument is null, and that reply is handled as the full date
	 * list.
	 */
	private void requestJourneys() {
		loadingView.show();
		String date = null;
		if (selectedDate != null) {
			date = dateFormat.format(selectedDate);
		}
		ApiClient.getInstance(getApplicationContext()).loadJourneys(callback,
				false, date);
	}

	@SuppressWarnings("unchecked")
	private void showJourneys(MyJourneyResult result) {
		// An empty map selects the date-list handling. If that reply holds no dates, the map stays
		// empty and the next reply is handled the same way.
		if (journeyMap.size() == 0) {
			Calendar calendar = Calendar.getInstance();
			int year = calendar.get(Calendar.YEAR);
			int month = calendar.get(Calendar.MONTH);
			int day = calendar.get(Calendar.DAY_OF_MONTH);
			// Clearing drops the milliseconds, so today compares equal to a parsed date built the
			// same way at midnight.
			calendar.clear();
			calendar.set(year, month, day, 0, 0, 0);
			Date now = calendar.getTime();
			ArrayList<Date> beforeNow = new ArrayList<Date>();
			ArrayList<Date> afterNow = new ArrayList<Date>();
			Date today = null;

			try {
				// Expected shape: year key, then month key, then a list of day strings. For
				// example, month "3" and day "5" become month index 2, day 5, at midnight.
				LinkedTreeMap<String, LinkedTreeMap<String, List<String>>> dateList = (LinkedTreeMap<String, LinkedTreeMap<String, List<String>>>) result
						.getJourneydatelist();
				for (java.util.Map.Entry<String, LinkedTreeMap<String, List<String>>> yearEntry : dateList
						.entrySet()) {
					String yearKey = yearEntry.getKey();
					LinkedTreeMap<String, List<String>> yearValue = yearEntry
							.getValue();
					for (java.util.Map.Entry<String, List<String>> monthEntry : yearValue
							.entrySet()) {
						String monthKey = monthEntry.getKey();
						List<String> monthValue = monthEntry.getValue();
						for (String dayNum : monthValue) {
							calendar = Calendar.getInstance();
							calendar.clear();
							calendar.set(Integer.valueOf(yearKey),
									Integer.valueOf(monthKey) - 1,
									Integer.valueOf(dayNum), 0, 0, 0);
							Date date = calendar.getTime();
							if (now.compareTo(date) == 1) {
								beforeNow.add(date);
							} else if (now.compareTo(date) == -1) {
								afterNow.add(date);
							} else if (now.compareTo(date) == 0) {
								today = date;
							}
							// A null value marks a day whose journeys are fetched on first click.
							journeyMap.put(date, null);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Future journey days are coloured green, past ones gray, and today red.
			calendarView
					.addDecorators(new DayViewDecorator[] { new com.prolificinteractive.materialcalendarview.a.a_2(getResources()
							.getColor(R.color.text_color_green_theme),
							afterNow) });
			calendarView.addDecorators(new DayViewDecorator[] { new com.prolificinteractive.materialcalendarview.a.a_2(getResources()
					.getColor(R.color.gray_64),
					beforeNow) });
			
			if (today != null) {
				calendarView.addDecorators(new com.prolificinteractive.materialcalendarview.a.c_2(getResources()
						.getColor(R.color.default_red), today));
			}

			calendarView.setVisibility(View.VISIBLE);
		} else {
			System.out.println("plan:" + result.toString());
			// Second phase: the reply is stored as the selected day's list and shown.
			journeyMap.put(selectedDate, result.getDatalist());
			showDayFragment();
		}
	}

	private int calendarHeight;

	/**
	 * Date-click callback from the calendar. A known day with a loaded list is shown at once, and
	 * a known day with a null value is fetched first. An unknown day shows the fragment with
	 * getJourneys returning null.
	 */
	@Override
	public void a(MaterialCalendarView materialCalendarView, CalendarDay day,
			boolean isSelected) {
		// For example, a tap 400 ms after the last accepted one returns here.
		if (System.currentTimeMillis() - lastClickTime < 1000) {
			return;
		}
		lastClickTime = System.currentTimeMillis();

		if (journeyMap.containsKey(day.d())) {
			selectedDate = day.d();
			if (journeyMap.get(selectedDate) != null) {
				showDayFragment();
			} else {
				requestJourneys();
			}
		} else {
			selectedDate = day.d();
			showDayFragment();
		}
	}

	/**
	 * Builds a new fragment each time. The first one is added with a back-stack entry, and later
	 * ones replace it in the container.
	 */
	private void showDayFragment() {
		FragmentManager manager = MyTripActivity.this
				.getSupportFragmentManager();
		FragmentTransaction transation = manager.beginTransaction(); // 保证后退时可以显示之前的Fragment
		try {
			dayFragment = new JourneyDayFragment();
			if (manager.getFragments() != null && manager.getFragments().size() != 0) {
				transation.replace(R.id.container, dayFragment);
			} else {
				transation.add(R.id.container, dayFragment);
				transation.addToBackStack(null);
			}
			transation.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public List<JourneyBean> getJourneys() {
		return journeyMap.get(selectedDate);
	}

	@Override
	public Date getSelectedDate() {
		return selectedDate;
	}

	@Override
	public void clearSelectedDay() {
		// The key found here is the same Date object that showJourneys put in the lists passed to
		// the colour decorators. That object is moved to time 0, then removed from the map, and
		// the decorators are redrawn.
		for (java.util.Map.Entry<Date, List<JourneyBean>> m : journeyMap
				.entrySet()) {
			Date k = m.getKey();
			if (k.equals(selectedDate)) {
				k.setTime(0); // 将 key 值改为值之外
				break;
			}
		}
		journeyMap.remove(selectedDate);
		calendarView.invalidateDecorators();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// Back finishes the activity directly, so the fragment back stack is not popped first.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
}

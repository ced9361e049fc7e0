/*
 * Shows the journeys of the one day given in the "date" extra, in a JourneyDayFragment fed through
 * JourneyDayCallback. onCreate sets result code 10 with resultIntent before loading, and
 * clearSelectedDay later only adds an isClear extra to that same intent. requestJourneys reduces
 * the extra to a day string and asks the server. The reply becomes the journeys list, and then the
 * fragment is shown.
 */
package com.evberia.ac;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import app.Welbevel.R;

import com.evberia.bean.JourneyBean;
import com.evberia.e.JourneyDayFragment;
import com.evberia.g.JourneyDayCallback;
import com.evberia.net.ApiClient;
import com.evberia.net.ApiPaths;
import com.evberia.util.AppUtils;
import com.evberia.result.MyJourneyResult;
import com.evberia.view.LoadingView;
import com.evberia.view.TitleBarThemeOne;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 某天日程的Activity
 * 
 * 
 */
public class OneDayPlanActivity extends BaseActivity implements
		JourneyDayCallback {
	private String dateString;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",
			Locale.CHINA);
	private SimpleDateFormat dateTimeFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss", Locale.CHINA);
	private JourneyDayFragment dayFragment;
	private TitleBarThemeOne titleBar;
	private LoadingView loadingView;
	/**
	 * Starts empty, so getJourneys returns an empty list until the reply arrives.
	 */
	private List<JourneyBean> journeys = new ArrayList<JourneyBean>();
	private Intent resultIntent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Expected in "yyyy-MM-dd HH:mm:ss" form, for example with a 14:30:00 time part.
		dateString = getIntent().getStringExtra("date");
		setContentView(R.layout.ac_one_day_plan);
		resultIntent = new Intent();
		// Set once here, so every way of finishing returns code 10 with this intent.
		setResult(10, resultIntent);
		initViews();
		requestJourneys();
	}

	private void initViews() {
		titleBar = (TitleBarThemeOne) findViewById(R.id.titlebarOne);
		loadingView = (LoadingView) findViewById(R.id.loadingView);
		titleBar.setLeftImageAndText(R.drawable.btn_back_selector, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		}, getString(R.string.plan));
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

	private void requestJourneys() {
		loadingView.show();
		if (dateString != null) {
			try {
				// The time part is dropped, leaving only the day. If the extra is null or fails to
				// parse, no request is sent and the loading view stays shown.
				Date date = dateTimeFormat.parse(dateString);
				String day = dateFormat.format(date);
				ApiClient.getInstance(getApplicationContext()).loadJourneys(
						callback, false, day);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void showJourneys(MyJourneyResult result) {
		journeys = result.getDatalist();
		showDayFragment();
	}

	private void showDayFragment() {
		FragmentManager manager = OneDayPlanActivity.this
				.getSupportFragmentManager();
		FragmentTransaction transation = manager.beginTransaction(); // 保证后退时可以显示之前的Fragment
		try {
			dayFragment = new JourneyDayFragment();
			// When the fragment list is non-null and empty, the transaction replaces. Otherwise it
			// adds on top and records a back-stack entry.
			if (manager.getFragments() != null && manager.getFragments().size() <= 0) {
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
		return journeys;
	}

	@Override
	public Date getSelectedDate() {
		// This screen has no calendar selection, so it has no date to report.
		return null;
	}

	@Override
	public void clearSelectedDay() {
		// Marks the returned result so the caller can see the day was cleared.
		resultIntent.putExtra("isClear", true);
	}

	/**
	 * Back finishes at once with the result set in onCreate, without popping fragments first.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}

}

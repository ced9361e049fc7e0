/*
 * Lets the user pick a reminder date and hour plus a remark for a journey entry of type session,
 * special or art, then submits it. Intent extras supply the starting values: an existing journey
 * time and remark prefill the wheel and text box, and the start and end times bound what may be
 * chosen. The calendar field holds the picked moment; changes from the wheel reach it through a,
 * and the four labels mirror it. Submit checks the bounds and calls the ApiClient method for the
 * type. A success reply returns the chosen time and remark in the result intent.
 */
package com.evberia.ac;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import antistatic.spinnerwheel.MonthDayTimeWheel;

import app.Welbevel.R;

import com.evberia.net.ApiClient;
import com.evberia.net.ApiPaths;
import com.evberia.result.BaseResult;
import com.evberia.util.AppUtils;
import com.evberia.utils.KeyboardUtils;
import com.evberia.view.LoadingView;
import com.evberia.view.MyTextView;
import com.evberia.view.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AddPlanActivity extends BaseActivity implements View.OnClickListener,
		antistatic.spinnerwheel.g {

	private RelativeLayout rootLayout;
	private LinearLayout contentLayout;
	private MonthDayTimeWheel dateWheel;
	private Calendar calendar;
	/**
	 * Times read from the extras are parsed with this one pattern and times sent out are formatted
	 * with it, so extras in any other shape fail to parse.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss", Locale.CHINA);
	private MyTextView confirmButton;
	private ImageView timeIcon;
	private ImageView editIcon;
	private EditText remarkEdit;
	private LinearLayout dateLayout;

	private MyTextView yearText;
	private MyTextView monthText;
	private MyTextView dayText;
	private MyTextView timeText;
	private LoadingView loadingView;
	private Intent resultIntent;

	private String type;
	private String code;

	private String mark;
	private String journeyTime;

	private String startTime;
	private String endTime;

	private Date startDate;
	private Date endDate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.scale_center_in,
				R.anim.scale_center_out);

		type = getIntent().getStringExtra("type");
		code = getIntent().getStringExtra("code");
		journeyTime = getIntent().getStringExtra("journeytime");
		mark = getIntent().getStringExtra("journeymark");
		startTime = getIntent().getStringExtra("journeystarttime");
		endTime = getIntent().getStringExtra("journeyendtime");

		setContentView(R.layout.ac_add_plan);
		resultIntent = new Intent();
		// Result code 10 with this intent is returned on every exit; only a successful submit adds
		// isAdd and the chosen values.
		setResult(10, resultIntent);
		showErrorToast = true;
		showSuccessToast = true;
		initViews();
	}

	private void initViews() {
		confirmButton = (MyTextView) findViewById(R.id.btnAdd);
		timeIcon = (ImageView) findViewById(R.id.ivTime);
		editIcon = (ImageView) findViewById(R.id.ivEdit);
		remarkEdit = (EditText) findViewById(R.id.etRemark);
		dateWheel = (MonthDayTimeWheel) findViewById(R.id.monthDayTimeWheel);
		rootLayout = (RelativeLayout) findViewById(R.id.rlBackgound);
		contentLayout = (LinearLayout) findViewById(R.id.llContent);
		loadingView = (LoadingView) findViewById(R.id.loadingView);
		dateLayout = (LinearLayout) findViewById(R.id.llShowDate);

		yearText = (MyTextView) findViewById(R.id.tvYear);
		monthText = (MyTextView) findViewById(R.id.tvMonth);
		dayText = (MyTextView) findViewById(R.id.tvDay);
		timeText = (MyTextView) findViewById(R.id.tvTime);

		Animation anim = AnimationUtils.loadAnimation(this,
				R.anim.push_bottom_in);
		contentLayout.startAnimation(anim);

		// The calendar starts at the current time and moves to journeyTime only if that parses; a
		// bad value is printed and ignored.
		calendar = Calendar.getInstance();
		if (mark != null) {
			remarkEdit.setText(mark);
		}
		if (journeyTime != null) {
			Date date = null;
			try {
				date = dateFormat.parse(journeyTime);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (date != null) {
				calendar.setTime(date);
			}
		}
		dateWheel.setDate(calendar.getTime());
		dateWheel.setDateChangedListener(this);

		yearText.setText(String.valueOf(calendar.get(Calendar.YEAR)));
		// Calendar months count from 0, hence the +1. Only the hour is shown, but the calendar's
		// minutes and seconds stay in place and are included in the formatted time that is sent.
		monthText.setText(String.valueOf(calendar.get(Calendar.MONTH) + 1));
		dayText.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
		timeText.setText(String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)));

		confirmButton.setOnClickListener(this);
		timeIcon.setOnClickListener(this);
		editIcon.setOnClickListener(this);
		rootLayout.setOnClickListener(this);
		contentLayout.setOnClickListener(this);
		dateLayout.setOnClickListener(this);

		// If startTime is missing or fails to parse, endTime is never parsed, so both bounds stay
		// null and submit refuses to send.
		try {
			startDate = dateFormat.parse(startTime);
			endDate = dateFormat.parse(endTime);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onRequestSuccess(String apiPath, Bundle bundle) {
		// The overlay is hidden for every reply before the path is checked.
		loadingView.hide();
		if (AppUtils.isSame(ApiPaths.ADD_SESSION_JOURNEY, apiPath)
				|| AppUtils.isSame(ApiPaths.ADD_SPECIAL_JOURNEY, apiPath)
				|| AppUtils.isSame(ApiPaths.ADD_ART_JOURNEY, apiPath)) {
			BaseResult result = (BaseResult) bundle.getSerializable("data");
			if (result != null) {
				resultIntent.putExtra("isAdd", true);
				// Besides isAdd, the caller receives the chosen time in dateFormat's pattern and
				// the trimmed remark.
				resultIntent.putExtra("journeytime",
						dateFormat.format(calendar.getTime()));
				resultIntent.putExtra("journeymark", remarkEdit.getText()
						.toString().trim());
				finish();
			}
		}

	}

	@Override
	protected void onRequestFailure(String apiPath, Bundle bundle) {
		loadingView.hide();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The clock icon or the date row swaps the remark box for the wheel and hides the
		// keyboard; the edit icon does the reverse and shows the keyboard.
		case R.id.ivTime:
		case R.id.llShowDate:
			timeIcon.setVisibility(View.GONE);
			editIcon.setVisibility(View.VISIBLE);
			remarkEdit.setVisibility(View.GONE);
			dateWheel.setVisibility(View.VISIBLE);
			KeyboardUtils.hideKeyboard((View) remarkEdit);
			break;
		case R.id.ivEdit:
			timeIcon.setVisibility(View.VISIBLE);
			editIcon.setVisibility(View.GONE);
			remarkEdit.setVisibility(View.VISIBLE);
			dateWheel.setVisibility(View.GONE);
			KeyboardUtils.showKeyboard(remarkEdit);
			break;
		case R.id.btnAdd:
			submit();
			break;
		case R.id.rlBackgound:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Copies the given date into calendar and refreshes the labels the same way initViews does;
	 * this activity is the listener registered on dateWheel.
	 */
	@Override
	public void a(Date date) {
		calendar.setTime(date);
		yearText.setText(String.valueOf(calendar.get(Calendar.YEAR)));
		monthText.setText(String.valueOf(calendar.get(Calendar.MONTH) + 1));
		dayText.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
		timeText.setText(String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)));
	}

	@Override
	public void finish() {
		super.finish();
		// The keyboard is hidden on every exit, including after a successful submit.
		KeyboardUtils.hideKeyboard((View) remarkEdit);
		overridePendingTransition(R.anim.scale_center_in,
				R.anim.scale_center_out);
	}

	@SuppressLint("InflateParams")
	private void submit() {
		// type, code and both parsed bounds must all be present; otherwise an error toast is shown
		// and nothing is sent.
		if (TextUtils.isEmpty(type) || TextUtils.isEmpty(code)
				|| startDate == null || endDate == null) {
			ToastUtil.show(getApplicationContext(), "参数错误");
			return;
		}

		long time = calendar.getTimeInMillis();
		long start = startDate.getTime();
		long end = endDate.getTime();

		// The bounds are inclusive, so a time equal to start or end passes. A time before start
		// gets a long custom toast showing startTime as the earliest allowed; a time after end
		// shows endTime as the latest.
		if (start > time) {
			Toast toast = new Toast(getApplicationContext());
			View view = LayoutInflater.from(getApplicationContext()).inflate(
					R.layout.view_toast_time_error, null);
			MyTextView textView1 = (MyTextView) view.findViewById(R.id.tvText1);
			textView1.setText("设置提醒时间最早是");
			MyTextView textView2 = (MyTextView) view.findViewById(R.id.tvText2);
			textView2.setText(startTime);
			toast.setDuration(Toast.LENGTH_LONG);
			toast.setView(view);
			toast.show();
		} else if (end < time) {
			Toast toast = new Toast(getApplicationContext());
			View view = LayoutInflater.from(getApplicationContext()).inflate(
					R.layout.view_toast_time_error, null);
			MyTextView textView1 = (MyTextView) view.findViewById(R.id.tvText1);
			textView1.setText("设置提醒时间最晚是");
			MyTextView textView2 = (MyTextView) view.findViewById(R.id.tvText2);
			textView2.setText(endTime);
			toast.setDuration(Toast.LENGTH_LONG);
			toast.setView(view);
			toast.show();
		} else {
			String date = dateFormat.format(calendar.getTime());
			String remark = remarkEdit.getText().toString().trim();
			// A type other than the three known ones passes every check but sends nothing, and the
			// overlay stays hidden.
			if (type.equals("session")) {
				loadingView.show();
				ApiClient.getInstance(getApplicationContext()).addSessionJourney(callback, false, code,
						date, remark);
			} else if (type.equals("special")) {
				loadingView.show();
				ApiClient.getInstance(getApplicationContext()).addSpecialJourney(callback, false, code,
						date, remark);
			} else if (type.equals("art")) {
				loadingView.show();
				ApiClient.getInstance(getApplicationContext()).addArtJourney(callback, false, code,
						date, remark);
			}
		}

	}
}

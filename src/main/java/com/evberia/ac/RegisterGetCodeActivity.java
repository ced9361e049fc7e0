/*
 * Second step of registration. It reuses the phone layout to take a numeric code of up to six
 * digits and starts a 60-second resend countdown when created. Resend sends type "1" and next
 * submits the code as type "2", both through the VERIFY_CODE request. countdown and timer are
 * shared by scheduleCountdown, the handler's case 0 (which updates the resend button and cancels
 * the timer at zero), and onRequestFailure. A successful type-"2" response passes phone and code
 * on to UserInfoActivity; any failure shows a dialog and ends the countdown.
 */
package com.evberia.ac;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import app.Welbevel.R;

import com.evberia.net.ApiClient;
import com.evberia.net.ApiPaths;
import com.evberia.util.AppUtils;
import com.evberia.view.ConfirmDialog;
import com.evberia.view.TitleBarThemeOne;

import java.util.Timer;

@SuppressLint("HandlerLeak")
@SuppressWarnings({ "deprecation", "deprecation" })
public class RegisterGetCodeActivity extends BaseActivity implements
		View.OnClickListener {

	private TitleBarThemeOne titleBar;

	EditText codeEdit;
	ImageButton deleteButton;
	Button nextButton;
	Button sendAgainButton;
	private TextView hintText;

	Timer timer;
	// Seconds left before resend is allowed. scheduleCountdown sets it to 60, and while it is
	// above zero the resend button stays unclickable.
	int countdown;

	private String phone;
	private String code;

	ConfirmDialog dialog;
	// A Handler built without a Looper binds to the thread that creates the activity, the main
	// thread, so handleMessage may touch views.
	public Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:

				// For example, at 42 the button reads "42S" and stays unclickable. At 0 the text
				// goes back to resend and the timer is cancelled and nulled, so the next
				// scheduleCountdown makes a fresh Timer.
				if (countdown > 0) {
					sendAgainButton.setClickable(false);
					sendAgainButton.setText(countdown + "S");
				} else {
					sendAgainButton.setText("重发验证码");
					sendAgainButton.setClickable(true);
					if (timer != null) {
						timer.cancel();
						timer = null;
					}
				}
				break;

			default:
				break;
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is the phone screen's layout: edit_phone holds the code here and btn_getcode serves
		// as the next button.
		setContentView(R.layout.registerphone);

		AppUtils.setupActivity(this);
		phone = getIntent().getStringExtra("phone");

		initViews();
		startCountdown();

	}

	private void initViews() {
		titleBar = (TitleBarThemeOne) findViewById(R.id.titlebar);
		codeEdit = (EditText) findViewById(R.id.edit_phone);
		deleteButton = (ImageButton) findViewById(R.id.btn_delete);
		nextButton = (Button) findViewById(R.id.btn_getcode);
		hintText = (TextView) findViewById(R.id.reg_hint);
		sendAgainButton = (Button) findViewById(R.id.btn_sendAgain);

		codeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);

		// LengthFilter caps the field at six characters, and the number input type above limits it
		// to a numeric keyboard.
		codeEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });

		titleBar.setLeftImageAndText(R.drawable.btn_back_selector,
				new BackClickListener(this), "填写验证码");
		titleBar.setShadowVisibility(View.GONE);

		hintText.setText("如您未收到验证码,请点击重发验证码按钮");

		nextButton.setText("下一步");

		sendAgainButton.setVisibility(View.VISIBLE);
		sendAgainButton.setText("60S");

		deleteButton.setOnClickListener(this);
		sendAgainButton.setOnClickListener(this);

		nextButton.setClickable(false);

		codeEdit.addTextChangedListener(new CodeTextWatcher(this));

	}

	private void startCountdown() {

		scheduleCountdown();

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_delete:
			codeEdit.setText("");
			break;
		case R.id.btn_sendAgain:
			// The countdown restarts before the request goes out, so the button locks at once;
			// onRequestFailure unlocks it if the request fails.
			scheduleCountdown();
			ApiClient.getInstance(this).requestVerifyCode(callback, phone, "1", null, null, null,
					false);
			break;
		case R.id.btn_getcode:
			// The code is kept in a field because onRequestSuccess forwards it along with the
			// phone.
			code = codeEdit.getText().toString();
			ApiClient.getInstance(this).requestVerifyCode(callback, phone, "2", code,
					null, null, false);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onRequestSuccess(String api, Bundle result) {
		if (AppUtils.isEqual(ApiPaths.VERIFY_CODE, api) && "2".equals(result.getSerializable("net_tag"))) { // not the resend (type "1")
			Intent intent = new Intent(RegisterGetCodeActivity.this,
					UserInfoActivity.class);
			// The phone comes from the previous screen's intent, and the code is the one stored
			// when next was clicked.
			intent.putExtra("phone", phone);
			intent.putExtra("code", code);
			startActivity(intent);
			overridePendingTransition(R.anim.push_right_in, R.anim.no_anim);

		}
	}

	@Override
	protected void onRequestFailure(String api, Bundle errorBundle) {

		String desc = errorBundle.getString("desc");
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();

		}
		dialog = new ConfirmDialog(this, desc, "", "确定",
				new ResendErrorListener(this), 1);
		dialog.show();

		// A failure of either request type ends the countdown. For example, a failed resend with
		// 45 seconds left makes resend clickable again right away.
		if (countdown > 0) {
			countdown = 0;
			sendAgainButton.setText("重发验证码");
			sendAgainButton.setClickable(true);
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
		}

	}

	/**
	 * 倒计时
	 */
	private void scheduleCountdown() {
		// A Timer is reused while it exists and is only recreated after being cancelled and
		// nulled, because a cancelled java.util.Timer rejects new schedules.
		if (timer == null) {

			timer = new Timer();

		}
		countdown = 60;
		// With a delay of 0 the first task runs at once, then every 1000 ms.
		timer.schedule(new CountdownTask(this), 0, 1000);
	}

}

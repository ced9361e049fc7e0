/*
 * Takes the phone number for registration. The get-code branch of onClick checks the number
 * locally and asks for a verification code with type "1". A successful VERIFY_CODE response then
 * opens RegisterGetCodeActivity with the stored phone. A bad number and a server failure both show
 * a ConfirmDialog, and any dialog still open is dismissed first, so only one is ever shown.
 */
package com.evberia.ac;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.Welbevel.R;

import com.evberia.net.ApiClient;
import com.evberia.net.ApiPaths;
import com.evberia.util.AppUtils;
import com.evberia.view.ConfirmDialog;
import com.evberia.view.TitleBarThemeOne;
import com.evberia.view.ToastUtil;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

	private TitleBarThemeOne titleBar;

	EditText phoneEdit;
	ImageView deleteButton;
	Button getCodeButton;

	private TextView hintText;

	private String phone;

	ConfirmDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.registerphone);

		AppUtils.setupActivity(this);

		initViews();

	}

	private void initViews() {
		titleBar = (TitleBarThemeOne) findViewById(R.id.titlebar);
		phoneEdit = (EditText) findViewById(R.id.edit_phone);
		deleteButton = (ImageView) findViewById(R.id.btn_delete);
		getCodeButton = (Button) findViewById(R.id.btn_getcode);
		hintText = (TextView) findViewById(R.id.reg_hint);

		titleBar.setLeftImageAndText(R.drawable.btn_back_selector,
				new BackClickListener(this), "手机号码注册");
		titleBar.setShadowVisibility(View.GONE);

		hintText.setText("请输入正确的手机号码");
		getCodeButton.setText("获取验证码");
		// The button starts out unable to take clicks, and nothing in this file makes it clickable
		// again.
		getCodeButton.setClickable(false);

		deleteButton.setOnClickListener(this);

		phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_getcode:
			// phone is kept in a field because onRequestSuccess runs later and passes it to the
			// next screen.
			phone = phoneEdit.getText().toString();
			if (AppUtils.isMobileNumber(phone)) {
				// Type "1" is the same request the code screen uses to resend a code; there, type
				// "2" submits the entered code.
				ApiClient.getInstance(this).requestVerifyCode(callback, phone, "1", null, null, null,
						false);

			} else {
				// Dismissing before replacing the reference keeps at most one of this activity's
				// dialogs on screen.
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();

				}
				dialog = new ConfirmDialog(this, "您的手机号码输入错误", "", "确定",
						new ErrorDismissListener(this),
						1);
				dialog.show();

			}

			break;
		case R.id.btn_delete:
			phoneEdit.setText("");
			break;

		default:
			break;
		}

	}

	@Override
	protected void onRequestSuccess(String api, Bundle result) {
		// Only VERIFY_CODE responses move on to the code screen; responses from other APIs are
		// ignored.
		if (AppUtils.isEqual(ApiPaths.VERIFY_CODE, api)) {
			ToastUtil.show(this, "验证码已发送");
			Intent intent = new Intent(RegisterActivity.this,
					RegisterGetCodeActivity.class);
			intent.putExtra("phone", phone);
			startActivity(intent);
			overridePendingTransition(R.anim.push_right_in, R.anim.no_anim);

		}
	}

	@Override
	protected void onRequestFailure(String api, Bundle errorBundle) {
		// The server's message comes from the "desc" entry of the error bundle and becomes the
		// dialog text.
		String desc = errorBundle.getString("desc");
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();

		}
		dialog = new ConfirmDialog(this, desc, "", "确定",
				new ServerErrorListener(this), 1);
		dialog.show();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// When swipe-back is on, the key is reported as unhandled and this method neither
			// finishes nor animates.
			if (isSwipeEnabled()) {
				return false;
			}
			// Otherwise the activity closes with a right slide-out that matches the push_right_in
			// used when opening screens; super.onKeyDown still runs afterwards.
			finish();
			overridePendingTransition(R.anim.no_anim, R.anim.push_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}

}

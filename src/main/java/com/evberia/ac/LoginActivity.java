/*
 * Signs a user in either with account and password through ApiClient or through QQ via ShareSDK.
 * Both paths show the loading overlay first and end in onRequestSuccess or onRequestFailure, which
 * hide it and branch on the request path in type. A password login stores the isLogin flag and
 * closes the screen. A third-party login either does the same or forwards the third-login data to
 * QQLoginActivity. A failed password login shows the server's message in a dialog.
 */
package com.evberia.ac;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.Welbevel.R;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.evberia.utils.AndroidUtils;
import com.evberia.prefs.SharedPrefs;
import com.evberia.bean.UserInfo;
import com.evberia.net.ApiClient;
import com.evberia.net.ApiPaths;
import com.evberia.util.AppUtils;
import com.evberia.result.RegisterResult;
import com.evberia.result.ThirdLoginResult;
import com.evberia.view.ConfirmDialog;
import com.evberia.view.LoadingView;
import com.evberia.view.TitleBarThemeOne;
import com.evberia.view.ToastUtil;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

	private TitleBarThemeOne titleBar;
	EditText nameEdit;
	EditText passwordEdit;

	ImageButton clearNameButton;
	ImageButton clearPasswordButton;
	Button loginButton;
	private TextView fastLoginView, registerView, forgetPasswordView;
	private LinearLayout qqLoginLayout;
	private String accountText, passwordText;

	Handler handler = new LoginHandler(this);

	// 加载层
	private LoadingView loadingView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		AppUtils.setupWindow(this);
		// ShareSDK is initialised here, before any click can reach loginWithQq and ask it for a
		// platform.
		ShareSDK.initSDK(this);

		initViews();
	}

	private void initViews() {
		titleBar = (TitleBarThemeOne) findViewById(R.id.titlebar);
		nameEdit = (EditText) findViewById(R.id.edit_login_name);
		clearNameButton = (ImageButton) findViewById(R.id.btn_delete_name);

		passwordEdit = (EditText) findViewById(R.id.edit_login_password);
		clearPasswordButton = (ImageButton) findViewById(R.id.btn_delete_password);

		loginButton = (Button) findViewById(R.id.btn_login);
		fastLoginView = (TextView) findViewById(R.id.fast_login);
		qqLoginLayout = (LinearLayout) findViewById(R.id.ll_qqlogin);
		registerView = (TextView) findViewById(R.id.tv_register);
		forgetPasswordView = (TextView) findViewById(R.id.tv_forgetpassword);

		// 加载层
		loadingView = (LoadingView) findViewById(R.id.loadingView);

		titleBar.setLeftImageAndText(R.drawable.btn_back_selector,
				new BackClickListener(this), "登录");
		titleBar.setShadowVisibility(View.GONE);
		AppUtils.setEditHint(nameEdit, "用户名/手机号/Email");
		AppUtils.setEditHint(passwordEdit, "请输入密码");

		// 设置属性
		clearNameButton.setOnClickListener(this);
		clearPasswordButton.setOnClickListener(this);
		qqLoginLayout.setOnClickListener(this);
		registerView.setOnClickListener(this);
		forgetPasswordView.setOnClickListener(this);
		loginButton.setClickable(false);
		nameEdit.addTextChangedListener(new NameTextWatcher(this));
		passwordEdit.addTextChangedListener(new PasswordTextWatcher(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_delete_name:
			nameEdit.setText("");
			break;
		case R.id.btn_delete_password:
			passwordEdit.setText("");
			break;
		case R.id.ll_qqlogin:
			loginWithQq();
			break;
		case R.id.btn_login:
			// Inputs are copied into fields before the request; the asynchronous result reaches
			// onRequestSuccess or onRequestFailure, and both hide the overlay shown here.
			accountText = nameEdit.getText().toString();
			passwordText = passwordEdit.getText().toString();
			loadingView.show();
			ApiClient.getInstance(this).login(callback, accountText,
					passwordText);
			break;
		case R.id.tv_register:
			startActivity(new Intent(this, RegisterActivity.class));
			overridePendingTransition(R.anim.push_right_in, R.anim.no_anim);
			break;
		case R.id.tv_forgetpassword:
			startActivity(new Intent(this, com.evberia.login.ForgetPwdActivity.class));
			overridePendingTransition(R.anim.push_right_in, R.anim.no_anim);
			break;
		}

	}

	/**
	 * QQ登录
	 */
	public void loginWithQq() {
		// The overlay goes up before the install check; in this method it is hidden again only
		// when the QQ client package is absent.
		loadingView.show();
		if (AndroidUtils.isPackageInstalled((Context) this, "com.tencent.mobileqq")) {
			Platform qq = ShareSDK.getPlatform(this, QQ.NAME);
			if (qq != null) {

				// An already authorised account is removed so the stored authorisation is not
				// reused; the outcome of showUser(null) goes to QqAuthListener.
				if (qq.isValid()) {
					qq.removeAccount();
				}

				qq.setPlatformActionListener(new QqAuthListener(this));
				qq.SSOSetting(false);
				qq.showUser(null);
			}

		} else {
			ToastUtil.show(this, "您还没有安装手机QQ客户端");
			loadingView.hide();
		}
	}

	@Override
	protected void onRequestSuccess(String type, Bundle baseJsonResult) {
		loadingView.hide();

		// Responses whose path matches neither login endpoint get no handling beyond hiding the
		// overlay.
		if (AppUtils.isSamePath(ApiPaths.LOGIN, type)) {
			RegisterResult result = (RegisterResult) baseJsonResult
					.getSerializable("data");
			if (result != null) {
				// islogin is parsed from its string form, so a non-numeric value throws
				// NumberFormatException; e.g. "1" is stored as the int 1.
				SharedPrefs.put("isLogin",
						Integer.valueOf(result.getIslogin()).intValue());
				finish();
				overridePendingTransition(R.anim.no_anim, R.anim.push_right_out);
			}
		} else if (AppUtils.isSamePath(ApiPaths.THIRD_LOGIN, type)) {
			ThirdLoginResult result = (ThirdLoginResult) baseJsonResult
					.getSerializable("data");
			if (result != null) {
				String logintype = result.getLogintype();
				// logintype is dereferenced directly, so it must be non-null; any value other than
				// "1" or "2" does nothing beyond hiding the overlay.
				if (logintype.equals("1")) {
					// 登录成功
					SharedPrefs.put("isLogin",
							Integer.valueOf(result.getIslogin()).intValue());
					finish();
					overridePendingTransition(R.anim.no_anim,
							R.anim.push_right_out);
				} else if (logintype.equals("2")) {
					// 需要补填信息
					Intent intent = new Intent(this, QQLoginActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("userinfo", userInfo);
					bundle.putString("ttype", thirdLoginType);
					bundle.putString("tuid", thirdLoginUid);
					bundle.putString("uinfo", thirdLoginInfo);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
		}
	}

	UserInfo userInfo;
	String thirdLoginType;
	String thirdLoginUid;
	String thirdLoginInfo;

	ConfirmDialog confirmDialog;

	@Override
	protected void onRequestFailure(String type, Bundle baseJsonResult) {
		loadingView.hide();

		// Only password-login failures get a dialog; a failed third-party login just hides the
		// overlay.
		if (AppUtils.isSamePath(ApiPaths.LOGIN, type)) {
			String desc = baseJsonResult.getString("desc");
			// Any dialog still showing is dismissed first so at most one error dialog is open;
			// desc is the server's message.
			if (confirmDialog != null && confirmDialog.isShowing()) {
				confirmDialog.dismiss();
			}
			confirmDialog = new ConfirmDialog(this, desc, "", "确定",
					new LoginDialogListener(this),
					1);
			confirmDialog.show();

		}
	}

}

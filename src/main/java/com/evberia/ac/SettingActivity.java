/*
 * Builds the settings screen: initViews binds the rows, sets the version text, shows account
 * settings and the push toggle from stored preferences, and routes row clicks to onClick. onCreate
 * calls initViews before handleIntent, and a PushMessage passed in the launching intent is sent
 * through a new MessageHandler with code 0, while the check-update row sends an "update" message
 * with code 1. A suggestion dialog is created once and reused, and sendOpinion submits its text
 * through ApiClient. onRequestSuccess resets the suggestion dialog after a successful submission
 * and saves pushValue under "isPUSH" once the push update succeeds.
 */
package com.evberia.ac;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.Welbevel.R;

import com.evberia.prefs.SharedPrefs;
import com.evberia.f.MessageHandler;
import com.evberia.model.PushMessage;
import com.evberia.net.ApiClient;
import com.evberia.net.ApiPaths;
import com.evberia.util.AppUtils;
import com.evberia.utils.AndroidUtils;
import com.evberia.view.ConfirmDialog;
import com.evberia.view.ImagePicker;
import com.evberia.view.LoadingDialog;
import com.evberia.view.TitleBarThemeOne;
import com.evberia.view.ToastUtil;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

	/**自定义标题栏*/
	private TitleBarThemeOne titleBar;
	/**推送开关*/
	private ToggleButton pushToggle;
	/**意见布局*/
	private LinearLayout suggestLayout;
	/**
	 * 清除缓存布局
	 */
	private LinearLayout clearMemoryLayout;
	/**
	 * 清除缓存文本
	 */
	TextView memoryText;
	/**
	 * 清除缓存对话框
	 */
	ConfirmDialog clearDialog;
	/**
	 * 检查更新整体布局
	 */
	private LinearLayout checkUpdateLayout;
	/**
	 * 关于我们布局
	 */
	private LinearLayout aboutUsLayout;
	/**
	 * 退出按钮整体布局
	 */
	private LinearLayout exitLayout;
	/**
	 * 帐号设置布局
	 */
	LinearLayout accountSettingLayout;
	/**
	 * 提交意见对话框
	 */
	Dialog suggestDialog;
	/**
	 * 意见输入框
	 */
	protected EditText suggestInput;
	/**
	 * 意见文本提示
	 */
	protected TextView footerText;
	/**
	 * 进度条
	 */
	private ProgressDialog progressDialog;
	int pendingType = 1;
	/**
	 * 选择的推送格式
	 */
	int pushValue = -1;
	/**
	 * 显示软件版本信息
	 */
	private TextView versionText;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_setting);
		

		// initViews runs first so every view field is bound before handleIntent can dispatch a
		// message that arrived with the launch.
		initViews();
		handleIntent();

	}

	private void handleIntent() {
		Intent intent = getIntent();
		if (intent != null) {
			// The cast expects the "msg" extra to be a PushMessage; when the extra is absent this
			// yields null and nothing is dispatched.
			PushMessage msg = (PushMessage) intent.getSerializableExtra("msg");
			if (msg != null)
				dispatchMessage(msg, true);
		}

	}

	private void dispatchMessage(PushMessage msg, boolean isCreate) {
		MessageHandler handler = new MessageHandler(this, null);
		// Code 0 marks a message that came with the activity's creation, and code 1 one raised
		// from this screen, such as the check-update click.
		android.os.Message message = handler.obtainMessage(isCreate ? 0 : 1, msg);
		handler.sendMessage(message);
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new SettingHandler(this);

	/**
	 * 初始化视图
	 */
	private void initViews() {
		titleBar = (TitleBarThemeOne) findViewById(R.id.titlebar);
		pushToggle = (ToggleButton) findViewById(R.id.toggleButton);
		suggestLayout = (LinearLayout) findViewById(R.id.ll_suggest);
		clearMemoryLayout = (LinearLayout) findViewById(R.id.ll_clear_memory);
		memoryText = (TextView) findViewById(R.id.tv_my_memory);
		checkUpdateLayout = (LinearLayout) findViewById(R.id.ll_check_update);
		versionText = (TextView) findViewById(R.id.tv_my_verson);
		aboutUsLayout = (LinearLayout) findViewById(R.id.ll_about_us);
		exitLayout = (LinearLayout) findViewById(R.id.ll_exit);
		accountSettingLayout = (LinearLayout) findViewById(R.id.ll_account_setting);

		versionText.setText(AndroidUtils.getAppVersionName(this));
		// An unset "isLogin" reads as 0 and hides account settings; any non-zero value shows them.
		if (SharedPrefs.getInt("isLogin", 0) == 0) {
			accountSettingLayout.setVisibility(View.GONE);
		} else {
			accountSettingLayout.setVisibility(View.VISIBLE);
		}
		
		// An unset "isPUSH" reads as 1, so the toggle starts on; a stored value matching neither
		// branch, such as -1, leaves the toggle at its layout state.
		if(SharedPrefs.getInt("isPUSH", 1)==1){
			pushToggle.setChecked(true);
		}else if(SharedPrefs.getInt("isPUSH", 1)==0){
			pushToggle.setChecked(false);
		}

		titleBar.setLeftImageAndText(R.drawable.btn_return_selector, new BackClickListener(this), getString(R.string.setting));
		titleBar.setShadowVisibility(View.GONE);

		// CacheSizeRunnable runs on its own thread instead of inline, apart from the main thread.
		new Thread(new CacheSizeRunnable(this)).start();

		// The listener is attached only after setChecked above, so restoring the stored state does
		// not trigger it.
		pushToggle.setOnCheckedChangeListener(new PushCheckedChangeListener(this));
		clearMemoryLayout.setOnClickListener(this);
		checkUpdateLayout.setOnClickListener(this);
		suggestLayout.setOnClickListener(this);
		aboutUsLayout.setOnClickListener(this);
		exitLayout.setOnClickListener(this);
	}

	/**
	 * The isFinishing check keeps a dialog from being shown on an activity that is already
	 * closing.
	 */
	final void showLoading() {
		if (!isFinishing()) {
			progressDialog = LoadingDialog.show(this);
		}
	}

	/**
	 * Dismisses only a dialog that showLoading actually created; if none was shown, nothing
	 * happens.
	 */
	final void hideLoading() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_clear_memory:
				// 清除缓存
				if (clearDialog != null && clearDialog.isShowing())
					clearDialog.dismiss();
				clearDialog = new ConfirmDialog(this, "确认清除缓存？", "取消", "确定", new ClearCacheCallback(this));
				clearDialog.show();
				break;
			case R.id.ll_suggest:
				// The dialog is built once and reused until onRequestSuccess clears it after a
				// successful submission.
				if(suggestDialog==null){
					suggestDialog = ImagePicker.createDialog(SettingActivity.this, new SuggestCallback(this));
					suggestDialog.setOnShowListener(new SuggestShowListener(this));
				}
				suggestDialog.show();
				break;
			case R.id.ll_about_us:
				Intent intent0 = new Intent(this, AboutUsActivity.class);
				startActivity(intent0);
				break;
			case R.id.ll_check_update:
				// Check-update goes through the same MessageHandler path as incoming push
				// messages, as an "update" message with code 1.
				PushMessage msg = new PushMessage();
				msg.setType("update");
				dispatchMessage(msg, false);
				break;
			case R.id.ll_exit:
				// The logout confirmation reuses the clearDialog field, replacing the reference
				// without dismissing an earlier dialog.
				clearDialog = new ConfirmDialog(this, "确认退出登录吗", "取消", "确定", new LogoutCallback(this));
				clearDialog.show();
				break;
			default:
				break;
		}
	}

	/**
	 * 发送意见
	 */
	protected void sendOpinion() {
		String content = suggestInput.getText().toString();
		// Empty input only shows a toast. Otherwise the field is cleared and the keyboard hidden
		// as soon as the request is issued, without waiting for the response.
		if (!AppUtils.isEmpty(content)) {
			ApiClient.getInstance(this).sendSuggestion(callback, content);
			suggestInput.setText("");
			InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(suggestInput.getWindowToken(), 0);
		} else
			ToastUtil.show(this, "请您发表意见");
	}

	@Override
	protected void onRequestSuccess(String method, Bundle data) {
		if (AppUtils.isEqual(ApiPaths.SUBMIT_SUGGESTION, method)) {
			// 清空输入框与对话框，下次点击时重新创建
			suggestInput = null;
			suggestDialog = null;
			ToastUtil.show(SettingActivity.this, "发送意见成功");
		}else if(AppUtils.isEqual(ApiPaths.IGNORED_REQUEST, method)){
			
		}else if(AppUtils.isEqual(ApiPaths.UPDATE_PUSH, method)){
			// pushValue starts at -1 and is written to preferences only once the server confirms
			// the push update.
			SharedPrefs.putInt("isPUSH", pushValue);
		}

	}

	/**
	 * Failures are ignored, so no state here changes when a request fails.
	 */
	@Override
	protected void onRequestFailure(String method, Bundle data) {
	}

}

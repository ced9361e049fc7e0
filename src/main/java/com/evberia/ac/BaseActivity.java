/*
 * Common base for the app's screens: it plays the open and close transitions, applies the saved
 * screen brightness, reports resume and pause to StatService, and listens for pushes while the
 * screen is started. Each screen gets its own RequestHandler as the callback for ApiClient and
 * must implement onRequestSuccess and onRequestFailure to receive replies. A screen opened from a
 * browser starts SplashActivity when it finishes.
 */
package com.evberia.ac;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import app.Welbevel.R;

import com.evberia.listener.PushCallback;
import com.evberia.net.ApiClient;
import com.evberia.prefs.SharedPrefs;
import com.evberia.receiver.PushReceiver;
import com.evberia.util.AppUtils;
import com.evberia.view.ToastUtil;
import com.baidu.mobstat.StatService;

public abstract class BaseActivity extends FragmentActivity{

	/**
	 * One handler per screen; it holds the screen, so replies still reach it after it has closed.
	 */
	protected RequestHandler callback = new RequestHandler(this);

	private WindowManager.LayoutParams windowParams;
	
	private boolean openedFromBrowser;
	
	public RelativeLayout noDataLayout;

	protected PushReceiver pushReceiver;

	protected PushCallback pushCallback;
	
	/**
	 * Both toast flags are off by default, so a reply's desc is only toasted by the base when a
	 * subclass turns the flag on.
	 */
	protected boolean showErrorToast = false;
	
	protected boolean showSuccessToast = false;

	/**
	 * 请求接口调用成功
	 * @param uri
	 * 			接口URI
	 * @param data
	 * 			接口返回数据
	 */
	protected abstract void onRequestSuccess(String uri, Bundle data);

	/**
	 * 请求接口调用失败
	 * @param uri
	 * 			接口URI
	 * @param data
	 * 			接口返回数据
	 */
	protected abstract void onRequestFailure(String uri, Bundle data);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		openedFromBrowser = getIntent()!=null?getIntent().getBooleanExtra("browsable_open", false):false;
		overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
		AppUtils.init(this);
		windowParams = getWindow().getAttributes();
		pushReceiver = new PushReceiver(this, pushCallback);
	}

	@Override
	protected void onStart() {
		noDataLayout = (RelativeLayout) findViewById(R.id.rl_nodata);
		// The push receiver listens for an action equal to the concrete class name, and only
		// between onStart and onStop, where it is unregistered.
		registerReceiver(pushReceiver, new IntentFilter(getClass().getName()));
		super.onStart();
	}

	@Override
	protected void onStop() {
		unregisterReceiver(pushReceiver);
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
		if (windowParams == null) {
			windowParams = getWindow().getAttributes();
		}
		// -1 means no brightness override, so the system setting applies when no "light" value is
		// saved.
		windowParams.screenBrightness = SharedPrefs.getFloat("light", -1F);
		getWindow().setAttributes(windowParams);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	public boolean isSwipeEnabled(){
		return false;
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
		// The flag is cleared before launching, so a second finish call does not open the splash
		// screen again.
		if(openedFromBrowser){
			openedFromBrowser = false;
			AppUtils.startActivityByName(this, "com.evberia.splash.SplashActivity");
		}
	}
	private void toastError(String desc){
		if(showErrorToast){
			ToastUtil.show(getApplicationContext(), desc);
		}
	}
	
	private void toastSuccess(String desc){
		if(showSuccessToast){
			ToastUtil.show(getApplicationContext(), desc);
		}
	}

	/**
	 * The callback: hands each reply of ApiClient to the screen on the main thread, as
	 * onRequestSuccess or onRequestFailure with the request's path and the reply's bundle, after
	 * the reply's text is shown where the screen asks for it.
	 */
	public static class RequestHandler extends Handler {
		private final BaseActivity activity;

		public RequestHandler(BaseActivity activity) {
			super(Looper.getMainLooper());
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			// Every message other than REQUEST_SUCCESS counts as a failure; msg.obj carries the
			// request path and the data bundle carries desc.
			if (msg.what == ApiClient.REQUEST_SUCCESS) {
				activity.toastSuccess(msg.getData().getString("desc"));
				activity.onRequestSuccess((String) msg.obj, msg.getData());
			} else {
				activity.toastError(msg.getData().getString("desc"));
				activity.onRequestFailure((String) msg.obj, msg.getData());
			}
		}
	}

}

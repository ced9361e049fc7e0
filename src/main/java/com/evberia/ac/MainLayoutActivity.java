/*
 * Hosts the main screens as embedded activities inside an ActivityGroup, with a radio group whose
 * changes go to TabCheckedListener; initTabs starts only the homepage into the TabManager. On
 * creation and on each new intent, a PushMessage extra picks a screen to open on top. The push
 * receiver is registered in onStart once launch handling has run and unregistered in onStop. A
 * timer task runs 5 seconds after creation and then every 5 minutes until onDestroy, and the back
 * key goes through a two-press exit check.
 */
package com.evberia.ac;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import app.Welbevel.R;

import com.evberia.utils.AndroidUtils;
import com.evberia.bean.ArtListBean;
import com.evberia.model.PushMessage;
import com.evberia.receiver.PushReceiver;
import com.evberia.util.AppUtils;
import com.evberia.util.TabManager;

import java.util.Timer;

@SuppressWarnings("deprecation")
public class MainLayoutActivity extends ActivityGroup {
	private RadioGroup tabGroup;
	private TabManager tabManager = null;
	private Drawable windowBackground;
	private FrameLayout fragmentRoot;
	/**
	 * Time of the last back press that showed the exit prompt; a second press within 2 seconds
	 * exits.
	 */
	private long lastBackPressTime = 0;
	private boolean exitConfirmed = false;
	MessageHandler messageHandler = new MessageHandler(this);
	private Timer timer = new Timer();
	private PushReceiver pushReceiver;
	private Intent pendingIntent;
	/**
	 * Set to 1 once handleIntentMessage has run; onStart registers the receiver only then.
	 */
	private int launchHandled = 0;
	// 拍卖的小红点
	ImageView auctionRedDot;
	// 艺术品的小红点
	ImageView lotRedDot;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		pushReceiver = new PushReceiver(this, null);
		initViews();
		initTabs();
		startTimer();
		handleIntentMessage();
	}

	private void initViews() {
		fragmentRoot = (FrameLayout) findViewById(R.id.fragmentRoot);
		tabGroup = (RadioGroup) findViewById(R.id.main_radioGroup);
		auctionRedDot = (ImageView) findViewById(R.id.iv_red_auction);
		lotRedDot = (ImageView) findViewById(R.id.iv_red_lot);
		// Resolves the theme's windowBackground attribute to a drawable, kept in windowBackground.
		int[] attrs = { android.R.attr.windowBackground };
		TypedValue typedValue = new TypedValue();
		getTheme().resolveAttribute(android.R.attr.windowBackground, typedValue, true);
		TypedArray ta = getTheme().obtainStyledAttributes(typedValue.resourceId, attrs);
		windowBackground = ta.getDrawable(0);
		tabGroup.setOnCheckedChangeListener(new TabCheckedListener(this));
		int count = tabGroup.getChildCount();
		// Each tab's top drawable is resized to a 26 dp square. Every child of the radio group
		// must be a RadioButton with a top drawable, or the cast or setBounds fails.
		int width = AndroidUtils.dpToPx(getApplicationContext(), 26f);
		for (int i = 0; i < count; i++) {
			RadioButton radio = (RadioButton) tabGroup.getChildAt(i);
			Drawable[] drawables = radio.getCompoundDrawables();
			drawables[1].setBounds(0, 0, width, width);
			radio.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
		}
	}

	public void initTabs() {
		tabManager = new TabManager();
		tabManager.setContainer(fragmentRoot);
		addTab(0, "homepage", HomepageActivity.class);
	}

	private void handleIntentMessage() {
		Intent intent = getIntent();
		if (intent != null) {
			PushMessage message = (PushMessage) intent.getSerializableExtra("msg");
			if (message != null && message.getType() != null) {
				String type = message.getType();
				// The message type picks the target screen, and the code is passed as that
				// screen's key. An unrecognised type leaves pendingIntent null, so nothing is
				// started.
				pendingIntent = null;
				if (type.equals("art")) {
					pendingIntent = new Intent(this, ArtDetailNetActivity.class);
					ArtListBean artListBean = new ArtListBean();
					artListBean.setArtCode(message.getValue());
					pendingIntent.putExtra("artListBean", artListBean);
				} else if (type.equals("special")) {
					pendingIntent = new Intent(this, SpecialArtActivity.class);
					pendingIntent.putExtra("SpecialCode", message.getValue());
				} else if (type.equals("session")) {
					pendingIntent = new Intent(this, AuctionSpecialActivity.class);
					pendingIntent.putExtra("SessionCode", message.getValue());
				} else if (type.equals("company")) {
					pendingIntent = new Intent(this, CompanyListActivity.class);
					pendingIntent.putExtra("OrganCode", message.getValue());
				} else if (type.equals("")) {
					pendingIntent = new Intent(this, MainLayoutActivity.class);
					pendingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				}
				if (pendingIntent != null) {
					startActivity(pendingIntent);
					overridePendingTransition(R.anim.no_anim, R.anim.no_anim);
				}
			}
		}
		launchHandled = 1;
	}

	/**
	 * Starts the activity under the given id in the local activity manager and hands its decor
	 * view to the TabManager under flag. The id is the key that getActivity looks up later, as
	 * selectAuctionTab does with auction.
	 */
	public void addTab(int flag, String id, Class<?> tabClass) {
		View tabView = createTabView(id, tabClass);
		tabManager.putView(flag, tabView);
	}

	private View createTabView(String id, Class<?> tabClass) {
		Intent intent = new Intent(this, tabClass);
		return getLocalActivityManager().startActivity(id, intent).getDecorView();
	}

	/**
	 * If no activity was ever started under auction, only the radio button changes.
	 */
	public void selectAuctionTab() {
		tabGroup.check(R.id.rb_auction);
		Activity activity = getLocalActivityManager().getActivity("auction");
		if (activity instanceof AuctionActivity) {
			AuctionActivity auctionActivity = (AuctionActivity) activity;
			auctionActivity.selectPreviewTab();
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the first down event of the back key is handled, so a held key does not repeat the
		// exit path. The event is consumed and never reaches the default back handling.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
			handleBackPress();
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * A first press, or one more than 2 seconds after the last prompt, shows the prompt and
	 * restarts the window. A press within 2 seconds runs the app's exit hook and kills the
	 * process, and exitConfirmed keeps a further press from repeating this.
	 */
	public void handleBackPress() {
		if (System.currentTimeMillis() - lastBackPressTime > 2000) {
			Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			lastBackPressTime = System.currentTimeMillis();
			exitConfirmed = false;
		} else if (!exitConfirmed) {
			exitConfirmed = true;
			AppUtils.onAppExit();
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

	private void startTimer() {
		// First run after 5 seconds, then every 5 minutes.
		timer.schedule(new StartupTimerTask(this), 5 * 1000, 5 * 60 * 1000);
	}

	@Override
	protected void onStart() {
		if (launchHandled == 1) {
			// The receiver listens for broadcasts whose action is this class's full name.
			IntentFilter intentFilter = new IntentFilter(this.getClass().getName());
			registerReceiver(pushReceiver, intentFilter);
		}
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		unregisterReceiver(pushReceiver);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling ends the repeating task, and nulling the field makes a second onDestroy skip
		// this.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent return the new intent, so its push message is handled as on
		// launch.
		setIntent(intent);
		handleIntentMessage();
	}

}

/*
 * Screen where the user confirms a phone number with a code before changing the phone or setting
 * or changing a password. The intent's type picks the title and the next screen. onCreate reads
 * the intent extras, wires the views, then creates an AccountPresenter with this activity as its
 * view. Throttled, delayed click streams send each button to its action class, and the presenter
 * reports back through the AccountView callbacks. A sent SMS code starts a countdown on a Handler,
 * and onDestroy drops any pending countdown message.
 */
package com.evberia.center;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.Welbevel.R;

import com.evberia.app.MyApp;
import com.evberia.event.UserInfoEvent;
import com.evberia.model.entity.LoginInfo;
import com.evberia.model.entity.MessageInfo;
import com.evberia.ui.base.BaseActivity;
import com.evberia.utils.ActivityNavigator;
import com.evberia.utils.AndroidUtils;
import com.evberia.view.MyEditText;
import com.evberia.view.MyTextView;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import kotlin.jvm.internal.Intrinsics;

public final class VerifyPhoneActivity extends BaseActivity implements AccountView {
    /**
     * Created in onCreate after setupViews; the click actions can reach it through
     * getAccountPresenter.
     */
    private AccountPresenter accountPresenter;
    /**
     * Mobile number from the "mobile" extra; it may be null, in which case the number label keeps
     * its layout text.
     */
    private String mobile;
    /**
     * From the "uid" extra, defaulting to 0; only passed on to the modify-phone screen.
     */
    private int uid;
    private String token;
    /**
     * From the "type" extra, defaulting to 0. 1 means changing the phone, 2 changing the password
     * and 3 setting a password; any other value sets no title and leads nowhere in onRemarkSaved.
     */
    private int type;
    /**
     * Seconds shown on the code button when an SMS code is sent; starts at 60 and is changed only
     * through setCountdown.
     */
    private int countdown = 60;
    /**
     * Maps view id to view; created on the first findCachedView call.
     */
    private HashMap viewCache;

    /**
     * Built with a reference to this activity; the countdown message posted in showMobileCodeSent
     * goes to it.
     */
    private Handler handler = (Handler) (new VerifyCountdownHandler(this));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_modify_phone);
        this.mobile = this.getIntent().getStringExtra("mobile");
        this.uid = this.getIntent().getIntExtra("uid", 0);
        this.type = this.getIntent().getIntExtra("type", 0);
        // Views are wired before the presenter exists; clicks are only handled later on the main
        // thread, after onCreate returns.
        this.setupViews();
        this.accountPresenter = new AccountPresenter((BaseActivity) this, (AccountView) this);
    }

    private final void setupViews() {
        // The layout holds more than one panel, and this screen shows only the verification panel.
        this.findCachedView(R.id.layoutVerifyPhone).setVisibility(View.VISIBLE);
        this.addToolbarView((Toolbar) this.findCachedView(R.id.toolbar), R.layout.view_toolbar_back_title);
        // The title follows the type: 1 gives modify_phone, 2 gives modifyPwd and 3 gives setPwd.
        if (this.type == 1) {
            ((MyTextView) this.findCachedView(R.id.tvTitle)).setText((CharSequence) this.getString(R.string.modify_phone));
        } else if (this.type == 2) {
            ((MyTextView) this.findCachedView(R.id.tvTitle)).setText((CharSequence) this.getString(R.string.modifyPwd));
        } else if (this.type == 3) {
            ((MyTextView) this.findCachedView(R.id.tvTitle)).setText((CharSequence) this.getString(R.string.setPwd));
        }

        ((MyTextView) this.findCachedView(R.id.tvRight)).setVisibility(View.VISIBLE);
        ((MyTextView) this.findCachedView(R.id.tvRight)).setText((CharSequence) this.getString(R.string.login_verification_next));
        MyEditText codeInput = (MyEditText) this.findCachedView(R.id.etVerifyCode);
        ImageView cleanCodeButton = (ImageView) this.findCachedView(R.id.ivVerifyCleanCode);
        Intrinsics.checkExpressionValueIsNotNull(cleanCodeButton, "ivVerifyCleanCode");
        // The watcher is given the clear button so it can react to the code field's text.
        codeInput.addTextChangedListener((TextWatcher) (new VerifyPhoneTextWatcher(this, cleanCodeButton)));
        // The number replaces the label text only when it is non-null and non-empty.
        if (!TextUtils.isEmpty((CharSequence) this.mobile)) {
            ((MyTextView) this.findCachedView(R.id.tvVerifyPhoneNum)).setText((CharSequence) this.mobile);
        }

        // Each click stream is throttled, bound to the activity lifecycle and delayed before handling.
        rx.Observable<Void> backClicks = com.jakewharton.rxbinding.view.RxView.clicks((ImageView) this.findCachedView(R.id.ivLeft));
        // Throttle and delay come from integer resources. With a throttle of 1000 ms and a delay
        // of 200 ms, clicks at 0 ms and 500 ms give one handling at about 200 ms.
        Long backThrottle = AndroidUtils.getIntegerRes((Context) this.app, R.integer.click_throttle);
        Intrinsics.checkExpressionValueIsNotNull(backThrottle, "AppUtils.getResLong(appC…R.integer.click_throttle)");
        rx.Observable backThrottled = backClicks.throttleFirst(backThrottle.longValue(), TimeUnit.MILLISECONDS).compose((rx.Observable.Transformer) this.bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY));
        Long backDelay = AndroidUtils.getIntegerRes((Context) this.app, R.integer.click_delay);
        Intrinsics.checkExpressionValueIsNotNull(backDelay, "AppUtils.getResLong(appC…t, R.integer.click_delay)");
        // delay moves the emission off the main thread, and observeOn brings it back so the action
        // can touch views.
        backThrottled.delay(backDelay.longValue(), TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe((rx.functions.Action1) (new VerifyPhoneFinishAction(this)));
        rx.Observable<Void> nextClicks = com.jakewharton.rxbinding.view.RxView.clicks((MyTextView) this.findCachedView(R.id.tvRight));
        Long nextThrottle = AndroidUtils.getIntegerRes((Context) this.app, R.integer.click_throttle);
        Intrinsics.checkExpressionValueIsNotNull(nextThrottle, "AppUtils.getResLong(appC…R.integer.click_throttle)");
        rx.Observable nextThrottled = nextClicks.throttleFirst(nextThrottle.longValue(), TimeUnit.MILLISECONDS).compose((rx.Observable.Transformer) this.bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY));
        Long nextDelay = AndroidUtils.getIntegerRes((Context) this.app, R.integer.click_delay);
        Intrinsics.checkExpressionValueIsNotNull(nextDelay, "AppUtils.getResLong(appC…t, R.integer.click_delay)");
        // The toolbar's right text, labelled as the next step, submits through
        // VerifyCodeSubmitAction.
        nextThrottled.delay(nextDelay.longValue(), TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe((rx.functions.Action1) (new VerifyCodeSubmitAction(this)));
        rx.Observable<Void> codeClicks = com.jakewharton.rxbinding.view.RxView.clicks((MyTextView) this.findCachedView(R.id.btnVerifyCode));
        Long codeThrottle = AndroidUtils.getIntegerRes((Context) this.app, R.integer.click_throttle);
        Intrinsics.checkExpressionValueIsNotNull(codeThrottle, "AppUtils.getResLong(appC…R.integer.click_throttle)");
        rx.Observable codeThrottled = codeClicks.throttleFirst(codeThrottle.longValue(), TimeUnit.MILLISECONDS).compose((rx.Observable.Transformer) this.bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY));
        Long codeDelay = AndroidUtils.getIntegerRes((Context) this.app, R.integer.click_delay);
        Intrinsics.checkExpressionValueIsNotNull(codeDelay, "AppUtils.getResLong(appC…t, R.integer.click_delay)");
        // The send-code button goes to SendVerifyCodeAction.
        codeThrottled.delay(codeDelay.longValue(), TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe((rx.functions.Action1) (new SendVerifyCodeAction(this)));
        rx.Observable<Void> cleanClicks = com.jakewharton.rxbinding.view.RxView.clicks((ImageView) this.findCachedView(R.id.ivVerifyCleanCode));
        Long cleanThrottle = AndroidUtils.getIntegerRes((Context) this.app, R.integer.click_throttle);
        Intrinsics.checkExpressionValueIsNotNull(cleanThrottle, "AppUtils.getResLong(appC…R.integer.click_throttle)");
        rx.Observable cleanThrottled = cleanClicks.throttleFirst(cleanThrottle.longValue(), TimeUnit.MILLISECONDS).compose((rx.Observable.Transformer) this.bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY));
        Long cleanDelay = AndroidUtils.getIntegerRes((Context) this.app, R.integer.click_delay);
        Intrinsics.checkExpressionValueIsNotNull(cleanDelay, "AppUtils.getResLong(appC…t, R.integer.click_delay)");
        // The clear icon next to the code field goes to ClearVerifyCodeAction.
        cleanThrottled.delay(cleanDelay.longValue(), TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe((rx.functions.Action1) (new ClearVerifyCodeAction(this)));
        rx.Observable<Void> voiceClicks = com.jakewharton.rxbinding.view.RxView.clicks((LinearLayout) this.findCachedView(R.id.voiceVerify));
        Long voiceThrottle = AndroidUtils.getIntegerRes((Context) this.app, R.integer.click_throttle);
        Intrinsics.checkExpressionValueIsNotNull(voiceThrottle, "AppUtils.getResLong(appC…R.integer.click_throttle)");
        rx.Observable voiceThrottled = voiceClicks.throttleFirst(voiceThrottle.longValue(), TimeUnit.MILLISECONDS).compose((rx.Observable.Transformer) this.bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY));
        Long voiceDelay = AndroidUtils.getIntegerRes((Context) this.app, R.integer.click_delay);
        Intrinsics.checkExpressionValueIsNotNull(voiceDelay, "AppUtils.getResLong(appC…t, R.integer.click_delay)");
        // The voice verification row goes to RequestVoiceCodeAction.
        voiceThrottled.delay(voiceDelay.longValue(), TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe((rx.functions.Action1) (new RequestVoiceCodeAction(this)));
    }

    /**
     * Sets the seconds that showMobileCodeSent writes into the button text.
     */
    public final void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    @Override
    public void onRemarkSaved() {
        if (this.type == 1) {
            MyApp appContext = this.app;
            Intrinsics.checkExpressionValueIsNotNull(appContext, "appContext");
            ActivityNavigator.openModifyPhone((Context) appContext, this.uid);
        } else if (this.type == 2) {
            MyApp appContext = this.app;
            Intrinsics.checkExpressionValueIsNotNull(appContext, "appContext");
            ActivityNavigator.openModifyPwd((Context) appContext, this.type);
        } else if (this.type == 3) {
            MyApp appContext = this.app;
            Intrinsics.checkExpressionValueIsNotNull(appContext, "appContext");
            ActivityNavigator.openModifyPwd((Context) appContext, this.type);
        }

    }

    /**
     * Finishes this screen as soon as any UserInfoEvent is delivered on the main thread; the
     * event's content isn't read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(UserInfoEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        this.finish();
    }

    @Override
    public void showBindResult(LoginInfo loginInfo) {
        // Only null-checks the argument; this screen shows nothing for a bind result.
        Intrinsics.checkParameterIsNotNull(loginInfo, "loginInfo");
    }

    @Override
    public void showMobileCodeSent(MessageInfo messageInfo) {
        // Disables both the SMS and voice code buttons and greys the SMS button. It then writes
        // the current countdown into the button, for example 60 with a fixed suffix, and posts
        // message 1 to the handler after 1000 ms.
        Intrinsics.checkParameterIsNotNull(messageInfo, "messageInfo");
        ((MyTextView) this.findCachedView(R.id.btnVerifyCode)).setEnabled(false);
        ((MyTextView) this.findCachedView(R.id.tvVoiceVerify)).setEnabled(false);
        ((MyTextView) this.findCachedView(R.id.btnVerifyCode)).setBackground(this.getResources().getDrawable(R.color.gray_96));
        ((MyTextView) this.findCachedView(R.id.btnVerifyCode)).setText((CharSequence) (String.valueOf(this.countdown) + "秒"));
        // The countdown's later steps depend on VerifyCountdownHandler; onDestroy removes this
        // message if it is still pending.
        handler.sendEmptyMessageDelayed(1, 1000L);
        // Shows a fixed message once the SMS code is reported sent.
        this.showMessage("\u9a8c\u8bc1\u7801\u5df2\u53d1\u9001");
    }

    @Override
    public void onSoundCodeSent() {
        // For a voice code, only a fixed message is shown; the buttons and countdown are left as
        // they are.
        this.showMessage("\u6211\u4eec\u5c06\u901a\u8fc7\u7535\u8bdd\u65b9\u5f0f\u544a\u77e5\u60a8\u9a8c\u8bc1\u7801\uff0c\u8bf7\u6ce8\u610f\u63a5\u542c");
    }

    @Override
    public void onPinChanged() {
    }

    /**
     * Each id is looked up with findViewById once and then served from the map. A null lookup is
     * stored as null, which reads the same as a miss, so the search repeats on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public final AccountPresenter getAccountPresenter() {
        return this.accountPresenter;
    }

    public final String getMobile() {
        return this.mobile;
    }

    public final int getUid() {
        return this.uid;
    }

    public final String getToken() {
        return this.token;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final int getType() {
        return this.type;
    }

    public final int getCountdown() {
        return this.countdown;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every pending message and callback, so a countdown tick queued by
        // showMobileCodeSent never reaches the handler after the activity is destroyed.
        this.handler.removeCallbacksAndMessages(null);
    }
}

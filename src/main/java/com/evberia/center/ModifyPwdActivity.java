/*
 * Runs the change-password or set-password screen, picked by the integer "type" extra, on the
 * shared layout_modify_phone layout with only its password section shown. onCreate reads the type,
 * wires the views and click streams, then builds an AccountPresenter with this activity as its
 * view. Two text watchers call checkInput, which enables Done only when both fields hold non-blank
 * text. The Done, back and clear-icon clicks each go to their own action object. When the
 * presenter reports onPinChanged, a UserInfoEvent is posted, and receiving that event finishes the
 * screen.
 */
package com.evberia.center;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import app.Welbevel.R;

import com.evberia.event.UserInfoEvent;
import com.evberia.model.entity.LoginInfo;
import com.evberia.model.entity.MessageInfo;
import com.evberia.ui.base.BaseActivity;
import com.evberia.utils.AndroidUtils;
import com.evberia.view.MyEditText;
import com.evberia.view.MyTextView;
import com.jakewharton.rxbinding.view.RxView;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public final class ModifyPwdActivity extends BaseActivity implements AccountView
{
    /**
     * Assigned at the end of onCreate, after initViews, so getPresenter3 returns null while the
     * views and click streams are being wired.
     */
    private AccountPresenter presenter;
    /**
     * Created lazily by findView; maps a resource id to the view found for it.
     */
    private HashMap viewCache;
    /**
     * Screen mode from the intent: 2 means modify and 3 means set. Any other value, including the
     * default 0 when the extra is absent, leaves the toolbar title unset.
     */
    private int type;
    private String phoneNumber;
    private String verifyCode;

    public final AccountPresenter getPresenter3()
    {
        return presenter;
    }

    public final String getPhoneNumber()
    {
        return phoneNumber;
    }

    public final void setPhoneNumber(String phoneNumber)
    {
        this.phoneNumber = phoneNumber;
    }

    public final String getVerifyCode()
    {
        return verifyCode;
    }

    public final void setVerifyCode(String verifyCode)
    {
        this.verifyCode = verifyCode;
    }

    /**
     * Runs on the main thread for any UserInfoEvent and closes the screen. If this activity is
     * registered with the bus, that includes the event onPinChanged posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(UserInfoEvent event)
    {
        finish();
    }

    @Override
    public void onPinChanged()
    {
        EventBus.getDefault().post(new UserInfoEvent());
    }

    /**
     * This and the next three AccountView callbacks have empty bodies; onPinChanged is the only
     * callback here that leads to any action.
     */
    @Override
    public void showMobileCodeSent(MessageInfo messageInfo)
    {
    }

    @Override
    public void onSoundCodeSent()
    {
    }

    @Override
    public void showBindResult(LoginInfo loginInfo)
    {
    }

    @Override
    public void onRemarkSaved()
    {
    }

    private final void initViews()
    {
        View layoutModifyPsw = findView(R.id.layoutModifyPwd);
        layoutModifyPsw.setVisibility(View.VISIBLE);
        Toolbar toolbar = (Toolbar) findView(R.id.toolbar);
        addToolbarView(toolbar, R.layout.view_toolbar_back_title);
        // Only types 2 and 3 set a title. For example, type 3 shows the setPwd string, while type
        // 0 keeps whatever the toolbar layout already holds.
        if(type == 2)
        {
            ((MyTextView) findView(R.id.tvTitle)).setText(getString(R.string.modifyPwd));
        }
        else if(type == 3)
        {
            ((MyTextView) findView(R.id.tvTitle)).setText(getString(R.string.setPwd));
        }

        MyTextView tvRight = (MyTextView) findView(R.id.tvRight);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(getString(R.string.done));
        MyEditText etModifyPwdOne = (MyEditText) findView(R.id.etModifyPwdOne);
        ImageView ivModifyCleanPwdOne = (ImageView) findView(R.id.ivModifyCleanPwdOne);
        etModifyPwdOne.addTextChangedListener(new ModifyPwdTextWatcher(this, ivModifyCleanPwdOne));
        MyEditText etModifyPwdTwo = (MyEditText) findView(R.id.etModifyPwdTwo);
        ImageView ivModifyCleanPwdTwo = (ImageView) findView(R.id.ivModifyCleanPwdTwo);
        etModifyPwdTwo.addTextChangedListener(new ModifyPwdTextWatcher(this, ivModifyCleanPwdTwo));
        // Click streams use the shared throttle and delay and stop when the activity is destroyed
        Observable throttled = RxView.clicks(findView(R.id.ivLeft)).throttleFirst(AndroidUtils.getIntegerRes(app, R.integer.click_throttle).longValue(), TimeUnit.MILLISECONDS).compose(bindUntilEvent(ActivityEvent.DESTROY));
        // throttleFirst keeps only the first click in each click_throttle window, and delay then
        // shifts it by click_delay. Because delay moves emission off the main thread, observeOn
        // brings the click back to it before the action runs.
        Observable clicks = throttled.delay(AndroidUtils.getIntegerRes(app, R.integer.click_delay).longValue(), TimeUnit.MILLISECONDS);
        clicks.observeOn(AndroidSchedulers.mainThread()).subscribe(new ModifyPwdFinishAction(this));
        // Done button: the same pipeline feeds ModifyPwdSubmitAction. updateSubmitButton keeps the
        // button disabled until both fields hold text.
        clicks = RxView.clicks(((MyTextView) findView(R.id.tvRight))).throttleFirst(AndroidUtils.getIntegerRes(app, R.integer.click_throttle).longValue(), TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY));
        clicks = clicks.delay(AndroidUtils.getIntegerRes(app, R.integer.click_delay).longValue(), TimeUnit.MILLISECONDS);
        clicks.observeOn(AndroidSchedulers.mainThread()).subscribe(new ModifyPwdSubmitAction(this));
        clicks = RxView.clicks(((ImageView) findView(R.id.ivModifyCleanPwdOne))).throttleFirst(AndroidUtils.getIntegerRes(app, R.integer.click_throttle).longValue(), TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY));
        clicks = clicks.delay(AndroidUtils.getIntegerRes(app, R.integer.click_delay).longValue(), TimeUnit.MILLISECONDS);
        clicks.observeOn(AndroidSchedulers.mainThread()).subscribe(new ModifyPwdClearOneAction(this));
        clicks = RxView.clicks(((ImageView) findView(R.id.ivModifyCleanPwdTwo))).throttleFirst(AndroidUtils.getIntegerRes(app, R.integer.click_throttle).longValue(), TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY));
        clicks = clicks.delay(AndroidUtils.getIntegerRes(app, R.integer.click_delay).longValue(), TimeUnit.MILLISECONDS);
        clicks.observeOn(AndroidSchedulers.mainThread()).subscribe(new ModifyPwdClearTwoAction(this));
    }

    /**
     * Reads both fields on every call and sets Done's color and enabled state together. For
     * example, "abc" and " " give lengths 3 and 0, so Done turns gray_cc and is disabled; "abc"
     * and "x" turn it green_18 and enable it.
     */
    private final void updateSubmitButton()
    {
        // trim() drops leading and trailing chars up to ' ', so blank input counts as empty
        String first = ((MyEditText) findView(R.id.etModifyPwdOne)).getText().toString().trim();
        String second = ((MyEditText) findView(R.id.etModifyPwdTwo)).getText().toString().trim();
        boolean hasFirst = first.length() > 0;
        boolean hasSecond = second.length() > 0;
        if(hasFirst && hasSecond)
        {
            ((MyTextView) this.findView(R.id.tvRight)).setTextColor(this.getResources().getColor(R.color.green_18));
            ((MyTextView) this.findView(R.id.tvRight)).setEnabled(true);
        }
        else
        {
            ((MyTextView) this.findView(R.id.tvRight)).setTextColor(this.getResources().getColor(R.color.gray_cc));
            ((MyTextView) this.findView(R.id.tvRight)).setEnabled(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_modify_phone);
        // A missing extra yields 0. The type is read before initViews because the title depends on
        // it.
        type = getIntent().getIntExtra("type", 0);
        initViews();
        // Built last, after every click stream exists.
        presenter = new AccountPresenter((BaseActivity) this, (AccountView) this);
    }

    // Looks up a view once and caches it by id
    public View findView(int resId)
    {
        // A null result from findViewById is stored but reads back as a miss, so an id that is not
        // found is looked up again on each call.
        if(viewCache == null)
        {
            viewCache = new HashMap();
        }

        View v = (View) viewCache.get(Integer.valueOf(resId));
        if(v == null)
        {
            v = findViewById(resId);
            viewCache.put(Integer.valueOf(resId), v);
        }

        return v;
    }

    // Lets the text watchers re-check both password fields
    public static final void checkInput(ModifyPwdActivity activity)
    {
        activity.updateSubmitButton();
    }
}

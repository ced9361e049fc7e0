/*
 * Runs the forgot-password screen: three input fields each get a text watcher tied to their clear
 * icon, and six buttons each get a throttled, debounced click stream handed to its own action
 * object, which receives this activity. The presenter created in initViews reports back through
 * showMessage once a verification code is sent and through showLoginInfo with a login result.
 * handleLoginResult either stores the user and posts login and user-info events on EventBus, or
 * opens the account-binding screen. A delivered LoginEvent closes the activity, and every view
 * lookup goes through a lazily built id-to-view cache.
 */
package com.evberia.login

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.Toolbar
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView

import app.Welbevel.R

import com.evberia.event.LoginEvent
import com.evberia.event.UserInfoEvent
import com.evberia.model.entity.LoginInfo
import com.evberia.model.entity.MessageInfo
import com.evberia.ui.base.BaseActivity
import com.evberia.utils.ActivityNavigator
import com.evberia.utils.AndroidUtils
import com.evberia.utils.UserInfoMapper
import com.evberia.view.MyEditText
import com.evberia.view.MyTextView
import com.jakewharton.rxbinding.view.RxView
import com.trello.rxlifecycle.android.ActivityEvent

import java.util.HashMap
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import rx.android.schedulers.AndroidSchedulers

class ForgetPwdActivity : BaseActivity(), ForgetPwdView {
    /**
     * Public mutable state that the separate action and watcher objects can reach through the
     * activity; nothing in this class assigns these four fields.
     */
    var verifyCode: String? = null
    var phone: String? = null
    var newPassword: String? = null
    var token: String? = null
    /**
     * Starting number shown on the code button when a code is sent, rendered as "60秒"; this class
     * only reads it.
     */
    var countdown = 60
    /**
     * Built with this activity; onDestroy clears everything it still has queued.
     */
    private val countdownHandler: Handler = ForgetPwdCountdownHandler(this)
    var forgetPwdPresenter: ForgetPwdPresenter? = null
        private set
    /**
     * Created on first use by findViewCached, so it stays null until a view is looked up.
     */
    private var viewCache: HashMap<Int, View>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forget_pwd)
        initViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending callback and message, so no queued countdown message
        // reaches the handler after the activity is destroyed.
        countdownHandler.removeCallbacksAndMessages(null)
    }

    private fun initViews() {
        // Created first so the presenter exists before any click action can fire.
        forgetPwdPresenter = ForgetPwdPresenter(this, this)
        addToolbarView(findViewCached(R.id.toolbar) as Toolbar, R.layout.view_toolbar_forget_pwd)
        (findViewCached(R.id.etPhone) as MyEditText).addTextChangedListener(
                ForgetPwdCodeWatcher(this, findViewCached(R.id.ivCleanPhone) as ImageView))
        (findViewCached(R.id.etVerifyCode) as MyEditText).addTextChangedListener(
                ForgetPwdCodeWatcher(this, findViewCached(R.id.ivCleanVor) as ImageView))
        (findViewCached(R.id.etNewPwd) as MyEditText).addTextChangedListener(
                ForgetPwdCodeWatcher(this, findViewCached(R.id.ivCleanPwd) as ImageView))

        // Each click pipeline works the same way: throttleFirst lets one click through and drops
        // the rest inside the throttle window (with 500 ms, taps at 0, 200 and 700 ms pass 0 and
        // 700), bindUntilEvent ends the stream at DESTROY, debounce then waits the delay before
        // emitting, and observeOn moves the action onto the main thread so it can touch views.
        RxView.clicks((findViewCached(R.id.toolbar) as Toolbar).findViewById(R.id.ivLeft) as ImageView)
                .throttleFirst(AndroidUtils.getIntegerRes(applicationContext, R.integer.click_throttle), TimeUnit.MILLISECONDS).compose(
                bindUntilEvent<Void>(ActivityEvent.DESTROY)).debounce(AndroidUtils.getIntegerRes(applicationContext, R.integer.click_delay),
                TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(
                ForgetPwdFinishAction(this))

        // Right-hand toolbar text, looked up inside the toolbar rather than through the cache.
        RxView.clicks((findViewCached(R.id.toolbar) as Toolbar).findViewById(R.id.tvRight) as MyTextView)
                .throttleFirst(AndroidUtils.getIntegerRes(applicationContext, R.integer.click_throttle), TimeUnit.MILLISECONDS).compose(
                bindUntilEvent<Void>(ActivityEvent.DESTROY)).debounce(AndroidUtils.getIntegerRes(applicationContext, R.integer.click_delay),
                TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(
                ForgetPwdDialAction(this))

        RxView.clicks(findViewCached(R.id.ivCleanPhone) as ImageView)
                .throttleFirst(AndroidUtils.getIntegerRes(applicationContext, R.integer.click_throttle), TimeUnit.MILLISECONDS).compose(
                bindUntilEvent<Void>(ActivityEvent.DESTROY)).debounce(AndroidUtils.getIntegerRes(applicationContext, R.integer.click_delay),
                TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(
                ForgetPwdClearPhoneAction(this))

        RxView.clicks(findViewCached(R.id.ivCleanVor) as ImageView)
                .throttleFirst(AndroidUtils.getIntegerRes(applicationContext, R.integer.click_throttle), TimeUnit.MILLISECONDS).compose(
                bindUntilEvent<Void>(ActivityEvent.DESTROY)).debounce(AndroidUtils.getIntegerRes(applicationContext, R.integer.click_delay),
                TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(
                ForgetPwdClearVerifyAction(this))

        RxView.clicks(findViewCached(R.id.ivCleanPwd) as ImageView)
                .throttleFirst(AndroidUtils.getIntegerRes(applicationContext, R.integer.click_throttle), TimeUnit.MILLISECONDS).compose(
                bindUntilEvent<Void>(ActivityEvent.DESTROY)).debounce(AndroidUtils.getIntegerRes(applicationContext, R.integer.click_delay),
                TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(
                ForgetPwdClearPwdAction(this))

        // Requesting a code goes through its own action; the presenter's success callback is
        // showMessage below.
        RxView.clicks(findViewCached(R.id.btnCode) as MyTextView)
                .throttleFirst(AndroidUtils.getIntegerRes(applicationContext, R.integer.click_throttle), TimeUnit.MILLISECONDS).compose(
                bindUntilEvent<Void>(ActivityEvent.DESTROY)).debounce(AndroidUtils.getIntegerRes(applicationContext, R.integer.click_delay),
                TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(
                ForgetPwdRequestCodeAction(this))

        // Submit button; its window token is also used to hide the keyboard after a login result.
        RxView.clicks(findViewCached(R.id.btnLogin) as MyTextView)
                .throttleFirst(AndroidUtils.getIntegerRes(applicationContext, R.integer.click_throttle), TimeUnit.MILLISECONDS).compose(
                bindUntilEvent<Void>(ActivityEvent.DESTROY)).debounce(AndroidUtils.getIntegerRes(applicationContext, R.integer.click_delay),
                TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(
                ForgetPwdSubmitAction(this))
    }

    override fun showLoginInfo(loginInfo: LoginInfo) {
        handleLoginResult(loginInfo)
    }

    /**
     * Locks the code button while a countdown runs: disabled, greyed out and labelled with the
     * current countdown value before message 1 is queued on the countdown handler.
     */
    override fun showMessage(messageInfo: MessageInfo) {
        (findViewCached(R.id.btnCode) as MyTextView).isEnabled = false
        (findViewCached(R.id.btnCode) as MyTextView).background = resources.getDrawable(R.color.gray_96)
        (findViewCached(R.id.btnCode) as MyTextView).text = "$countdown" + "秒"
        countdownHandler.sendEmptyMessageAtTime(1, 1000)
        showMessage("验证码已发送")
    }

    /** 处理登录结果  */
    fun handleLoginResult(result: LoginInfo) {
        // Only the value 1 counts as a bound phone; every other value goes to the binding screen.
        if (result.isMobile == 1) { //绑定了手机号
            // Saved before the events are posted, so anything reacting to them runs after the user
            // is stored.
            UserInfoMapper.saveLoginUser(result)

            //登录成功
            EventBus.getDefault().post(LoginEvent())
            EventBus.getDefault().post(UserInfoEvent())
        } else { //未绑定手机号
            // Only the uid (as a string) and isReg come from the result; the other arguments are
            // fixed zeros and an empty string.
            ActivityNavigator.openAccountBind(this, 0, result.uid.toString(), 0, 0, 0,
                    "", result.isReg)
        }

        //隐藏软键盘
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Any attached view's window token works here; btnLogin is used because it is the view
        // just tapped.
        imm.hideSoftInputFromWindow((findViewCached(R.id.btnLogin) as MyTextView).windowToken, 0)
    }

    /**
     * MAIN delivery means finish() always runs on the main thread, whichever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LoginEvent) {
        finish()
    }

    /**
     * Returns the cached view for the id, otherwise looks it up once and stores it; a missing id
     * is stored as null and therefore looked up again on every call.
     */
    fun findViewCached(id: Int): View? {
        if (viewCache == null) {
            viewCache = hashMapOf<Int, View>() as HashMap<Int, View>?
        }
        var view: View? = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!!.put(id, view)
        }
        return view
    }
}

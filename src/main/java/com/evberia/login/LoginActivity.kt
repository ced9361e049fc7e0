/*
 * Runs the login screen: mobile login with an SMS or voice code, account and password login, and
 * QQ or WeChat sign-in through ShareSDK. bindClickListeners connects each tappable view to a
 * throttled, delayed Rx click stream that ends at destroy, and each stream calls a small action
 * object or a login method. The presenter created there reports back through the LoginView
 * callbacks. A main-thread handler runs the one-second countdown on btnCode and shows the
 * switch-account dialog; phone, verifyCode, countdown and loginSource are shared between these
 * pieces. Successful logins end in finishLogin, which either saves the user and posts events or
 * opens account binding.
 */
package com.evberia.login

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.inputmethod.InputMethodManager
import app.Welbevel.R
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat
import com.evberia.event.LoginEvent
import com.evberia.event.UserInfoEvent
import com.evberia.model.entity.LoginInfo
import com.evberia.model.entity.MessageInfo
import com.evberia.net.LoginType
import com.evberia.ui.base.BaseActivity
import com.evberia.utils.ActivityNavigator
import com.evberia.utils.AndroidUtils
import com.evberia.utils.UserInfoMapper
import com.jakewharton.rxbinding.view.RxView
import com.trello.rxlifecycle.android.ActivityEvent
import kotlinx.android.synthetic.main.login_activity.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class LoginActivity : BaseActivity(), LoginView {

    val parser = com.google.gson.Gson()
    /**
     * Created in bindClickListeners during onCreate, so it is null before then; calls made through
     * it use ?. and do nothing while it is null.
     */
    var loginPresenter: LoginPresenter? = null //登录逻辑
        private set
    /**
     * One listener instance is shared by the QQ and WeChat platforms, and it is given this
     * activity so it can report results back to it.
     */
    private var platformListener = ThirdPartyLoginListener(this)
    /**
     * phone and verifyCode are read when the switch-account dialog is confirmed, so they must hold
     * the pending mobile login's values by the time message 2 arrives.
     */
    var phone: String? = null
    var verifyCode: String? = null
    var name: String? = null
    var password: String? = null
    /**
     * Set to the chosen LoginType at the start of loginWithQq or loginWithWechat, before the
     * platform call, so it already names the channel when the listener reports back.
     */
    var loginChannel: String? = null
        private set
    /**
     * Passed unchanged, together with inviteCode, into every account-binding navigation in this
     * class.
     */
    var loginSource: Int = 0
    /**
     * Starts at 60 and is set back to 60 when the countdown reaches zero, so each new code request
     * counts down from 60 again.
     */
    var countdown = 60 //短信倒计时
    var inviteCode = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.login_activity)
        // ShareSDK is initialised before any click stream exists, so the QQ and WeChat buttons
        // cannot reach getPlatform before initialisation; onDestroy stops it again.
        ShareSDK.initSDK(this)
        bindClickListeners()
    }

    /**
     * Closes the screen directly instead of calling the superclass implementation.
     */
    override fun onBackPressed() { finish() }

    /**
     * Any LoginEvent this activity receives closes the screen on the main thread, including the
     * one finishLogin posts after a mobile login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LoginEvent) {
        finish()
    }

    var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message?) {
            // Message 1 drives the code countdown and message 2 shows the switch-account prompt;
            // other values are ignored.
            when (msg!!.what) {
                1 -> {
                    // Example: showMessage shows 60秒 and queues the first tick. Later ticks show
                    // 59秒 down to 1秒. The tick that reaches 0 restores the label and re-enables
                    // both code buttons instead of posting again, about 60 seconds after the
                    // request.
                    countdown--
                    btnCode.text = countdown.toString() + "秒"
                    if (countdown == 0) {
                        countdown = 60
                        btnCode.isEnabled = true
                        tvVoiceVerify.isEnabled = true
                        btnCode.text = "获取验证码"
                    } else {
                        sendEmptyMessageDelayed(1, 1000)//每隔1秒发送一条消息
                    }
                }
                2 -> {
                    AlertDialog.Builder(this@LoginActivity).apply {
                        setMessage("您的手机号已登录，是否需要切换")
                        // Confirming repeats the mobile login with the stored phone and
                        // verifyCode, passing true and 0 as the presenter's extra arguments.
                        setPositiveButton("确定") { _, _ ->
                            loginPresenter?.accountLogin(LoginParamsBuilder()
                                    .setPhone(phone)
                                    .setVerifyCode(verifyCode)
                                    .create(), true, 0)
                        }
                        // Cancelling clears the phone field by clicking its clear icon, which runs
                        // through the same throttled, delayed stream as a user tap.
                        setNegativeButton("取消") { dialog, _ ->
                            dialog.dismiss()
                            ivCleanPhone.performClick()
                        }
                        create()
                    }.show()
                }
            }
        }
    }
        private set

    // ThirdPartyLoginListener reports to this handler: 2 → checkFirstLogin, 3 error, 4 cancelled
    val loginHandler: Handler = LoginHandler(this)

    /**
     * Each click stream below has the same shape. throttleFirst drops further taps inside the
     * click_throttle window, and bindUntilEvent unsubscribes at DESTROY. delay postpones the
     * action by click_delay on RxJava's computation scheduler, and observeOn brings it back to the
     * main thread so the action can touch views.
     */
    private fun bindClickListeners() {
        // Created first so that it exists before any of the click streams below can emit.
        loginPresenter = LoginPresenter(this, this)
        //手机号码输入框的清除图标
        etPhone.addTextChangedListener(ClearButtonWatcher(this, ivCleanPhone))
        //验证码输入框的清除图标
        etVerifyCode.addTextChangedListener(ClearButtonWatcher(this, ivCleanVor))
        //用户名输入框的清除图标
        etName.addTextChangedListener(ClearButtonWatcher(this, ivCleanName))
        //密码输入框的清除图标
        etPassword.addTextChangedListener(ClearButtonWatcher(this, ivCleanPassword))
        //订阅关闭按钮
        RxView.clicks(ivClose) // 关闭登录界面
                .throttleFirst(AndroidUtils.getIntegerRes(applicationContext, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .compose(this.bindUntilEvent<Void>(ActivityEvent.DESTROY))
                .delay(AndroidUtils.getIntegerRes(applicationContext, R.integer.click_delay), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FinishLoginAction(this))
        //订阅手机登录选项卡
        RxView.clicks(rbMobile) // 切换到手机登录
                .throttleFirst(AndroidUtils.getIntegerRes(applicationContext, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .compose(this.bindUntilEvent<Void>(ActivityEvent.DESTROY))
                .delay(AndroidUtils.getIntegerRes(applicationContext, R.integer.click_delay), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ShowMobileTabAction(this))
        //订阅账号登录选项卡
        RxView.clicks(rbArtron)//显示账号登录
                .throttleFirst(AndroidUtils.getIntegerRes(applicationContext, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .compose(this.bindUntilEvent<Void>(ActivityEvent.DESTROY))
                .delay(AndroidUtils.getIntegerRes(applicationContext, R.integer.click_delay), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ShowArtronTabAction(this))
        //订阅登录/注册按钮
        RxView.clicks(btnLogin)
                .throttleFirst(AndroidUtils.getIntegerRes(applicationContext, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .compose(this.bindUntilEvent<Void>(ActivityEvent.DESTROY))
                .delay(AndroidUtils.getIntegerRes(applicationContext, R.integer.click_delay), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SubmitLoginAction(this))
        //订阅QQ三方登录按钮
        RxView.clicks(ivQQ)// QQ登录
                .throttleFirst(AndroidUtils.getIntegerRes(applicationContext, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .compose(this.bindUntilEvent<Void>(ActivityEvent.DESTROY))
                .delay(AndroidUtils.getIntegerRes(applicationContext, R.integer.click_delay), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { loginWithQq() }
        //订阅微信按钮
        RxView.clicks(ivWeiXin)
                .throttleFirst(AndroidUtils.getIntegerRes(applicationContext, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .compose(this.bindUntilEvent<Void>(ActivityEvent.DESTROY))
                .delay(AndroidUtils.getIntegerRes(applicationContext, R.integer.click_delay), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { loginWithWechat() }
        //订阅清除手机号码
        RxView.clicks(ivCleanPhone)
                .throttleFirst(AndroidUtils.getIntegerRes(applicationContext, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .compose(this.bindUntilEvent<Void>(ActivityEvent.DESTROY))
                .delay(AndroidUtils.getIntegerRes(applicationContext, R.integer.click_delay), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ClearPhoneAction(this))
        //订阅获取验证码按钮
        RxView.clicks(btnCode)
                .throttleFirst(AndroidUtils.getIntegerRes(applicationContext, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .compose(this.bindUntilEvent<Void>(ActivityEvent.DESTROY))
                .delay(AndroidUtils.getIntegerRes(applicationContext, R.integer.click_delay), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MobileCodeAction(this))
        //订阅清除验证码
        RxView.clicks(ivCleanVor)
                .throttleFirst(AndroidUtils.getIntegerRes(applicationContext, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .compose(this.bindUntilEvent<Void>(ActivityEvent.DESTROY))
                .delay(AndroidUtils.getIntegerRes(applicationContext, R.integer.click_delay), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ClearVerifyCodeAction(this))
        //订阅语音按钮
        RxView.clicks(tvVoiceVerify)
                .throttleFirst(AndroidUtils.getIntegerRes(applicationContext, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .compose(this.bindUntilEvent<Void>(ActivityEvent.DESTROY))
                .delay(AndroidUtils.getIntegerRes(applicationContext, R.integer.click_delay), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(VoiceCodeAction(this))
        //订阅清除用户名
        RxView.clicks(ivCleanName)
                .throttleFirst(AndroidUtils.getIntegerRes(applicationContext, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .compose(this.bindUntilEvent<Void>(ActivityEvent.DESTROY))
                .delay(AndroidUtils.getIntegerRes(applicationContext, R.integer.click_delay), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ClearNameAction(this))
        //订阅清除密码
        RxView.clicks(ivCleanPassword)
                .throttleFirst(AndroidUtils.getIntegerRes(applicationContext, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .compose(this.bindUntilEvent<Void>(ActivityEvent.DESTROY))
                .delay(AndroidUtils.getIntegerRes(applicationContext, R.integer.click_delay), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ClearPasswordAction(this))
        //订阅忘记密码的点击事件
        RxView.clicks(tvForgetPassword)
                .throttleFirst(AndroidUtils.getIntegerRes(applicationContext, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .compose(this.bindUntilEvent<Void>(ActivityEvent.DESTROY))
                .delay(AndroidUtils.getIntegerRes(applicationContext, R.integer.click_delay), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(OpenPageAction(this))
    }

    /**
     *  QQ第三方登录
     * */
    fun loginWithQq() {
        // The loading indicator is shown first and is hidden here only when the QQ client is
        // missing; otherwise it stays up while the platform flow runs.
        showLoading()
        loginChannel = LoginType.QQ
        // If getPlatform returns null, let skips the whole block.
        val qq = ShareSDK.getPlatform(applicationContext, QQ.NAME)
        qq?.let {
            if (!qq.isClientValid) {
                showMessage("您还没有安装手机QQ客户端")
                hideLoading()
            } else {
                if (qq.isValid) { //清除已有授权
                    qq.removeAccount()
                }
                // The shared listener is attached before showUser, so the user-info result, error
                // or cancellation reaches ThirdPartyLoginListener.
                qq.setPlatformActionListener(platformListener)
                qq.SSOSetting(false)
                // showUser starts the authorization and user-info request; its outcome arrives
                // later through platformListener, not as a return value.
                qq.showUser(null)
            }
        }
    }

    /**
     * 微信登录
     */
    fun loginWithWechat() {
        // Mirrors loginWithQq step for step, using the WeChat platform and its own not-installed
        // message.
        showLoading()
        loginChannel = LoginType.WECHAT
        val wechat = ShareSDK.getPlatform(applicationContext, Wechat.NAME)
        wechat?.let {
            if (!wechat.isClientValid) {
                showMessage("您未安装微信客户端或微信客户端未启动")
                hideLoading()
            } else {
                if (wechat.isValid) { //清除已有授权
                    wechat.removeAccount()
                }
                wechat.setPlatformActionListener(platformListener)
                wechat.SSOSetting(false)
                wechat.showUser(null)
            }
        }
    }

    /**
     * Routes the presenter's first-login result through the same branching used after third-party
     * sign-in.
     */
    override fun showFirstLogin(loginInfo: LoginInfo) {
        handleLoginInfo(loginInfo)
    }

    override fun showMessage(messageInfo: MessageInfo) {
        // Treats the presenter's message as confirmation that a code was sent. Both code buttons
        // are locked, the button shows the current countdown, and the first tick is queued one
        // second later.
        btnCode.isEnabled = false
        btnCode.background = this.resources.getDrawable(R.drawable.roundcorner_border_restcode)
        tvVoiceVerify.isEnabled = false
        btnCode.text = "$countdown" + "秒"
        handler.sendEmptyMessageDelayed(1, 1000)
        showMessage("验证码已发送")
    }

    /**
     * Shown after a voice code request; the countdown is not started here.
     */
    override fun resetView() {
        showMessage("我们将通过电话方式告知您验证码，请注意接听")
    }

    /**
     * Mobile and account logins both finish with result code 0, while handleLoginInfo uses 1 for
     * the third-party path.
     */
    override fun showMobileLogin(loginInfo: LoginInfo) {
        finishLogin(loginInfo, 0)
    }

    override fun showPassportLogin(loginInfo: LoginInfo) {
        finishLogin(loginInfo, 0)
    }

    /**
     * The soft keyboard is hidden in both branches, using btnLogin's window token.
     */
    fun finishLogin(result: LoginInfo, resultCode: Int) {
        // When isMobile is 1, the user is saved and LoginEvent and UserInfoEvent are posted, and
        // the first of these closes this screen. Any other value opens account binding with the
        // given result code, uid and flags.
        if (result.isMobile === 1) {
            //如果是手机登录，无需绑定
            UserInfoMapper.saveLoginUser(result)
            EventBus.getDefault().post(LoginEvent())
            EventBus.getDefault().post(UserInfoEvent())//更新用户信息
        } else {
            ActivityNavigator.openAccountBind(this, resultCode, result.uid.toString(), 0, result.isfirst, loginSource, inviteCode, result.isReg)
        }
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(btnLogin.windowToken, 0) //强制隐藏键盘
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops queued countdown ticks and dialog messages so the handler stops touching this
        // activity's views after destroy.
        handler.removeCallbacksAndMessages(null)
        ShareSDK.stopSDK(applicationContext)
    }

    // 第三方登录后处理LoginInfo
    fun handleLoginInfo(loginInfo: LoginInfo) {
        // isfirst 0 finishes the login with result code 1, and 1 opens account binding directly
        // with code 1; any other value does nothing.
        when (loginInfo.isfirst) {
            0 -> {
                finishLogin(loginInfo, 1)
            }
            1 -> {
                // Unlike finishLogin, this path skips the isMobile check and does not save the
                // user here.
                ActivityNavigator.openAccountBind(this, 1, loginInfo.getUid().toString(), 0, loginInfo.getIsfirst(), loginSource, inviteCode, loginInfo.isReg)
            }
        }
    }
}

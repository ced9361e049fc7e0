/*
 * Runs the step where a user enters a phone number and verification code to bind or change the
 * phone on an account, usually after a third-party login. Each tappable view feeds a throttled
 * click stream into its own action object, and results come back through the BindDetailView
 * callbacks. A login or bind result with loginType 2, or one whose isMobile is not 1, goes to
 * bindAccount. bindAccount packs this screen's fields and the server's reply into an
 * AccountBindCheckInfo and opens the check screen. A completed mobile login saves the user and
 * posts LoginEvent, which this activity answers by finishing.
 */
package com.evberia.login

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.inputmethod.InputMethodManager
import app.Welbevel.R
import com.evberia.event.LoginEvent
import com.evberia.event.UserInfoEvent
import com.evberia.model.entity.AccountBindCheckInfo
import com.evberia.model.entity.LoginInfo
import com.evberia.model.entity.MessageInfo
import com.evberia.ui.base.BaseActivity
import com.evberia.utils.ActivityNavigator
import com.evberia.utils.AndroidUtils
import com.evberia.utils.DialogFactory
import com.evberia.utils.UserInfoMapper
import com.jakewharton.rxbinding.view.RxView
import com.trello.rxlifecycle.android.ActivityEvent
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_account_bind.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.android.schedulers.AndroidSchedulers

class AccountBindActivity : BaseActivity(), BindDetailView {
    /**
     * bindAccount reads phone and verifyCode as they stand when it runs. Nothing in this class
     * assigns them, so they stay null unless another object sets them.
     */
    var verifyCode: String? = null
    /**
     * Starts at 60 and supplies the seconds shown on btnCode when a code has been sent.
     */
    var countdown = 60
    var phone: String? = null

    var bindPresenter: BindPresenter? = null
        private  set
    /**
     * If the intent has no "isLoginThird" extra, this stays -1. Only 0 skips the third-party
     * extras in onCreate.
     */
    var isLoginThird = -1
        private  set
    /**
     * 是否注册
     */
    var isReg = true
        private  set
    /**
     * A value of 1 selects the "change" title in initViews. Any other value shows the account
     * title.
     */
    private var changeBindPhone = 0
    /**
     * 第三方id
     */
    var uid: String? = null
        private  set
    /**
     * 第三方的类型
     */
    var thirdType = 0
        private  set
    /**
     * 第三方返回的数据
     */
    var thirdData: String? = null
        private  set
    /**
     * 是否是第一次登陆
     */
    var isFirstLogin = 0
        private  set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_bind)

        isLoginThird = intent.getIntExtra("isLoginThird", -1)
        uid = intent.getStringExtra("uid")
        changeBindPhone = intent.getIntExtra("changeBindPhone", 0)
        // When isLoginThird is 0, thirdData, isFirstLogin, thirdType and isReg keep their defaults
        // (null, 0, 0, true), and bindAccount passes those defaults on.
        if (isLoginThird != 0) {
            thirdData = intent.getStringExtra("thirdData")
            isFirstLogin = intent.getIntExtra("isFirstLogin", 0)
            thirdType = intent.getIntExtra("thirdType", 0)
            isReg = intent.getBooleanExtra("isReg", true)
        }

        initViews()
    }

    private fun initViews() {
        bindPresenter = BindPresenter(this, this)
        if (changeBindPhone == 1) {
            loginTitle.text = resources.getString(R.string.account_bind_component_change)
        } else {
            loginTitle.text = resources.getString(R.string.account_bind_component_account)
        }
        // Both fields share one watcher class, each paired with its own clear icon.
        etPhone.addTextChangedListener(AccountBindCodeWatcher(this, ivCleanPhone))
        etVerifyCode.addTextChangedListener(AccountBindCodeWatcher(this, ivCleanVor))

        // Every click stream has the same shape. throttleFirst drops taps inside the
        // click_throttle window: with a 500 ms window, a second tap after 300 ms is ignored.
        // bindUntilEvent ends the stream at DESTROY. In RxJava 1, delay moves emissions onto the
        // computation scheduler, so observeOn(mainThread) is needed before an action touches
        // views.
        RxView.clicks(ivClose)
                .throttleFirst(AndroidUtils.getIntegerRes(applicationContext, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .delay(AndroidUtils.getIntegerRes(applicationContext, R.integer.click_delay), TimeUnit.MILLISECONDS)
                //ui线程处理
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FinishAccountBindAction(this))
        RxView.clicks(btnLogin)
                .throttleFirst(AndroidUtils.getIntegerRes(applicationContext, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .delay(AndroidUtils.getIntegerRes(applicationContext, R.integer.click_delay), TimeUnit.MILLISECONDS)
                //ui线程处理
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SubmitBindAction(this))

        RxView.clicks(ivCleanPhone)
                .throttleFirst(AndroidUtils.getIntegerRes(applicationContext, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .delay(AndroidUtils.getIntegerRes(applicationContext, R.integer.click_delay), TimeUnit.MILLISECONDS)
                //ui线程处理
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ClearPhoneAction2(this))
        // The code button is wired to SubmitBindWithUidAction, not to a code-request action.
        RxView.clicks(btnCode)
                .throttleFirst(AndroidUtils.getIntegerRes(applicationContext, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .delay(AndroidUtils.getIntegerRes(applicationContext, R.integer.click_delay), TimeUnit.MILLISECONDS)
                //ui线程处理
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SubmitBindWithUidAction(this))
        RxView.clicks(ivCleanVor)
                .throttleFirst(AndroidUtils.getIntegerRes(applicationContext, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .delay(AndroidUtils.getIntegerRes(applicationContext, R.integer.click_delay), TimeUnit.MILLISECONDS)
                //ui线程处理
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ClearVerifyCodeAction2(this))

        RxView.clicks(tvVoiceVerify)
                .throttleFirst(AndroidUtils.getIntegerRes(applicationContext, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .delay(AndroidUtils.getIntegerRes(applicationContext, R.integer.click_delay), TimeUnit.MILLISECONDS)
                //ui线程处理
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RequestSmsCodeAction(this))
    }

    /**
     * Tells the user the code will arrive by phone call, so they should answer.
     */
    override fun onFinished() {
        showMessage("我们将通过电话方式告知您验证码，请注意接听")
    }

    /**
     * Created when the activity is constructed and bound to it. onMessageResult posts message 1 to
     * it with a 1000 ms delay.
     */
    private var handler: Handler = CountdownHandler(this)


    /**
     * The trim predicate drops leading and trailing spaces and control characters, so "  " counts
     * as empty. The button is enabled only when both fields have text after trimming.
     */
    fun updateLoginButton() {
        val phone = etPhone.text.toString().trim { it <= ' ' }
        val codenum = etVerifyCode.text.toString().trim { it <= ' ' }
        btnLogin.isEnabled = phone.length > 0 && codenum.length > 0
    }

    /**
     * loginType 2 opens the check screen directly. Any other type goes through handleLoginSuccess,
     * which can still end up in bindAccount.
     */
    override  fun onLoginResult(loginInfo: LoginInfo) {
        if (loginInfo.loginType == 2) {
            bindAccount(loginInfo)
        } else {
            handleLoginSuccess(loginInfo)
        }
    }

    /**
     * Type 0 means the code was sent. It locks btnCode and tvVoiceVerify, shows the current
     * countdown (e.g. "60秒"), and schedules the first tick. Type 1 shows the message text, and
     * type 2 opens an unbind dialog. Any other type is ignored.
     */
    override fun onMessageResult(messageInfo: MessageInfo) {
        if (messageInfo.type == 0) {
            btnCode.isEnabled = false
            btnCode.background = resources.getDrawable(R.drawable.shape_bth_gray_selector)
            tvVoiceVerify.isEnabled = false
            btnCode.text = "${countdown}秒"
            handler.sendEmptyMessageDelayed(1, 1000)
            showMessage("验证码已发送")
        } else if (messageInfo.type == 1) {
            showContent(messageInfo.msg.toString(), true)
        } else if (messageInfo.type == 2) {

            DialogFactory.createDialog(this,  messageInfo.msg.toString(), AccountBindUnbindListener(this)).show()
        }
    }

    override  fun onBindResult(loginInfo: LoginInfo) {
        if (loginInfo.loginType == 2) {
            bindAccount(loginInfo)
        } else {
            handleLoginSuccess(loginInfo)
        }
    }

    /**
     * The user is saved before branching. Events are posted only when isMobile is 1; otherwise the
     * check screen opens. The keyboard is hidden in both cases.
     */
    fun handleLoginSuccess(loginInfo: LoginInfo) {
        UserInfoMapper.saveLoginUser(loginInfo)
        if (loginInfo.isMobile == 1) {
            EventBus.getDefault().post(LoginEvent())
            EventBus.getDefault().post(UserInfoEvent())
        }else{
            bindAccount(loginInfo)
        }
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(btnLogin.windowToken, 0)
    }

    /**
     * tel and verifycode come from this screen's fields. severTel, wechat, qqconnect and username
     * come from the server's LoginInfo. isLoginThird and isReg travel as separate arguments.
     */
    fun bindAccount(loginInfo: LoginInfo) {
        val info = AccountBindCheckInfo()
        info.tel = phone
        info.verifycode = verifyCode
        info.isfirstlogin = isFirstLogin
        info.thridTypr = thirdType
        info.thirdData = thirdData
        info.uid = uid
        info.severTel = loginInfo.tel
        info.wechat = loginInfo.wechat
        info.qqconnect = loginInfo.qqconnect
        info.username = loginInfo.username
        ActivityNavigator.openAccountBindCheck(this, info, isLoginThird, isReg)
    }

    //监听登陆成搜之后关闭登陆页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LoginEvent) {

        // Closes this screen once any LoginEvent is delivered on the main thread, including one
        // posted by handleLoginSuccess.
        finish()
    }
}

/*
 * Shows which existing bindings (WeChat, QQ, a masked member username) belong to the entered phone
 * and offers ways forward. The options are customer service, dialing the service number, logging
 * in with the phone, and forgotten password. All values arrive as intent extras in onCreate before
 * initViews reads them. Taps go through throttled click streams to action objects. The
 * LoginPresenter2 result returns through onLoginInfo.
 */
package com.evberia.login

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.Welbevel.R
import com.evberia.event.LoginEvent
import com.evberia.event.UserInfoEvent
import com.evberia.model.entity.LoginInfo
import com.evberia.ui.base.BaseActivity
import com.evberia.utils.AndroidUtils
import com.evberia.utils.UserInfoMapper
import com.jakewharton.rxbinding.view.RxView
import com.trello.rxlifecycle.android.ActivityEvent
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_account_bind_check.*
import org.greenrobot.eventbus.EventBus
import rx.android.schedulers.AndroidSchedulers

class AccountBindCheckActivity : BaseActivity(), LoginDetailView {
    /**
     * If the intent has no "isLoginThird" extra, this stays -1.
     */
    var isLoginThird = -1
        private  set
    /**
     * 客户登陆的手机号
     */
    var tel: String? = null
        private  set
    /**
     * The intent default here is -1, and a label is shown only when the value is exactly 1.
     */
    private var wechat = 0
    private var qqconnect = 0
    var username: String? = null
    /**
     * 验证码
     */
    var verifyCode: String? = null
        private  set
    /**
     * 是第一次登陆
     */
    var isFirstLogin = 0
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
     * 是否注册
     */
    var isReg = true
        private  set
    /**
     * 客服电话
     */
    var severTel: String? = null
    var loginPresenter: LoginPresenter2? = null
        private  set
    /**
     * 第三方id
     */
    var uid: String? = null
        private  set

    /**
     * Extras missing from the intent fall back to -1 for isfirstlogin and thridTypr, unlike the 0
     * defaults in AccountBindActivity. isReg still defaults to true.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_bind_check)
        isLoginThird = intent.getIntExtra("isLoginThird", -1)
        tel = intent.getStringExtra("tel")
        verifyCode = intent.getStringExtra("verifycode")
        severTel = intent.getStringExtra("severTel")
        thirdData = intent.getStringExtra("thirdData")
        isFirstLogin = intent.getIntExtra("isfirstlogin", -1)
        thirdType = intent.getIntExtra("thridTypr", -1)
        uid = intent.getStringExtra("uid")
        wechat = intent.getIntExtra("wechat", -1)
        qqconnect = intent.getIntExtra("qqconnect", -1)
        username = intent.getStringExtra("username")
        isReg = intent.getBooleanExtra("isReg", true)
        initViews()
    }

    fun initViews() {
        loginPresenter = LoginPresenter2(this, this)
        // These labels are only ever made visible here, so when a flag is not 1 the layout's own
        // visibility applies.
        if (wechat == 1) {
            tvIsBindWeixin.text = "微信账户绑定"
            tvIsBindWeixin.visibility = View.VISIBLE
        }
        if (qqconnect == 1) {
            tvIsBindQQ.text = "QQ账户绑定"
            tvIsBindQQ.visibility = View.VISIBLE
        }
        // The emptiness check rules out null and zero-length values before the !! and substring
        // calls.
        if (!TextUtils.isEmpty(username)) {
            // Keeps the first and last characters around "***": "alice" becomes "a***e", and a
            // one-character name "x" becomes "x***x".
            val phone = "${username!!.substring(0, 1)}***${username!!.substring(username!!.length - 1)}"
            tvIsBindPhone.text = "示例会员账户（$phone）绑定"
            tvIsBindPhone.visibility = View.VISIBLE
        }
        // Uses the same throttle, lifetime, delay and main-thread sequence as every other click
        // stream here.
        RxView.clicks(ivClose)
                .throttleFirst(AndroidUtils.getIntegerRes(applicationContext, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .delay(AndroidUtils.getIntegerRes(applicationContext, R.integer.click_delay), TimeUnit.MILLISECONDS)
                //ui线程处理
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FinishBindCheckAction(this))

        // Tapping the title opens the customer-service panel, llServerPhone dials the service
        // number, and tvServerCancle hides the panel.
        RxView.clicks(loginTitle)
                .throttleFirst(AndroidUtils.getIntegerRes(applicationContext, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .delay(AndroidUtils.getIntegerRes(applicationContext, R.integer.click_delay), TimeUnit.MILLISECONDS)
                //ui线程处理
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ShowCustomerServiceAction(this))
        RxView.clicks(llServerPhone)
                .throttleFirst(AndroidUtils.getIntegerRes(applicationContext, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .delay(AndroidUtils.getIntegerRes(applicationContext, R.integer.click_delay), TimeUnit.MILLISECONDS)
                //ui线程处理
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DialServicePhoneAction(this))
        RxView.clicks(tvServerCancle)
                .throttleFirst(AndroidUtils.getIntegerRes(applicationContext, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .delay(AndroidUtils.getIntegerRes(applicationContext, R.integer.click_delay), TimeUnit.MILLISECONDS)
                //ui线程处理
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(HideCustomerServiceAction(this))

        // Logging in with the phone goes through SubmitMobileLoginAction, whose result arrives in
        // onLoginInfo.
        RxView.clicks(tvBindLoginModePhone)
                .throttleFirst(AndroidUtils.getIntegerRes(applicationContext, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .delay(AndroidUtils.getIntegerRes(applicationContext, R.integer.click_delay), TimeUnit.MILLISECONDS)
                //ui线程处理
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SubmitMobileLoginAction(this))

        RxView.clicks(tvForgetPassword)
                .throttleFirst(AndroidUtils.getIntegerRes(applicationContext, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .delay(AndroidUtils.getIntegerRes(applicationContext, R.integer.click_delay), TimeUnit.MILLISECONDS)
                //ui线程处理
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RequestVerifyCodeAction(this))
    }

    /**
     * The user is saved and events are posted only when isMobile is 1. Otherwise the server
     * message is shown, and a null msg throws at the !! operator.
     */
    override fun onLoginInfo(loginInfo: LoginInfo) {
        if (loginInfo.isMobile == 1) {
            UserInfoMapper.saveLoginUser(loginInfo)
            EventBus.getDefault().post(LoginEvent())
            EventBus.getDefault().post(UserInfoEvent())
        } else {
            showMessage(loginInfo.msg!!)
        }
    }
}

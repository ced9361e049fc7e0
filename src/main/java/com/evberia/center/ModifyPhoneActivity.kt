/*
 * Lets the user change their bound phone number by confirming a verification code. onCreate reads
 * the "uid" extra and wires the toolbar and click streams to action objects that each receive this
 * activity. It then creates AccountPresenter with this activity as its AccountView. Those objects
 * read and update phone, code, countdownSeconds and the presenter through the public accessors.
 * The presenter reports back through the overridden callbacks: showMobileCodeSent starts the
 * countdown on countdownHandler, and showBindResult saves the login and posts UserInfoEvent, whose
 * handler here finishes the screen.
 */
package com.evberia.center

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.Welbevel.R
import com.evberia.event.UserInfoEvent
import com.evberia.model.entity.LoginInfo
import com.evberia.model.entity.MessageInfo
import com.evberia.ui.base.BaseActivity
import com.evberia.utils.AndroidUtils
import com.evberia.utils.DialogFactory
import com.evberia.utils.UserInfoMapper
import com.jakewharton.rxbinding.view.RxView
import com.trello.rxlifecycle.android.ActivityEvent
import kotlinx.android.synthetic.main.layout_modify_phone.*
import kotlinx.android.synthetic.main.view_toolbar_back_title.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class ModifyPhoneActivity : BaseActivity(), AccountView {

    /**
     * Read from the "uid" extra; it is 0 when the extra is absent.
     */
    private var userId: Int = 0
    /**
     * Null until the end of onCreate, so getPresenter2 returns null before that.
     */
    private var presenter2: AccountPresenter? = null
    private var phone: String? = null
    private var code: String? = null
    /**
     * Starts at 60 and is shown on btnModifyCode as "60秒" when a code is sent; setCountdownSeconds
     * lets outside code change the count.
     */
    private var countdownSeconds = 60
    /**
     * Pending messages on this handler are all cleared in onDestroy.
     */
    private val countdownHandler: Handler = ModifyPhoneCountdownHandler(this)

    private fun initViews() {
        layoutModifyPhone.visibility = View.VISIBLE
        addToolbarView(toolbar, R.layout.view_toolbar_back_title)
        tvTitle.setText(getString(R.string.modify_phone))
        tvRight.visibility = View.VISIBLE
        tvRight.setText(getString(R.string.done))

        // Each watcher is given the clear icon that belongs to its own field.
        etModifyPhoneNum.addTextChangedListener(PhoneTextWatcher(this, ivModifyCleanPhone))
        etModifyCode.addTextChangedListener(PhoneTextWatcher(this, ivModifyCleanCode))

        // All six click streams use the same pipeline: first click per click_throttle window,
        // disposed at DESTROY, delayed by click_delay, then delivered on the main thread.
        RxView.clicks(ivLeft)
                .throttleFirst(AndroidUtils.getIntegerRes(app, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .delay(AndroidUtils.getIntegerRes(app, R.integer.click_delay), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ModifyPhoneFinishAction<Void>(this))


        RxView.clicks(tvRight)
                .throttleFirst(AndroidUtils.getIntegerRes(app, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .delay(AndroidUtils.getIntegerRes(app, R.integer.click_delay), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ModifyPhoneSubmitAction<Void>(this))

        RxView.clicks(btnModifyCode)
                .throttleFirst(AndroidUtils.getIntegerRes(app, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .delay(AndroidUtils.getIntegerRes(app, R.integer.click_delay), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ModifyPhoneSendCodeAction<Void>(this))

        RxView.clicks(ivModifyCleanCode)
                .throttleFirst(AndroidUtils.getIntegerRes(app, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .delay(AndroidUtils.getIntegerRes(app, R.integer.click_delay), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ClearCodeAction<Void>(this))

        RxView.clicks(ivModifyCleanPhone)
                .throttleFirst(AndroidUtils.getIntegerRes(app, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .delay(AndroidUtils.getIntegerRes(app, R.integer.click_delay), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ClearPhoneAction<Void>(this))

        // voiceVerify uses a different send action from btnModifyCode, although both are given the
        // same activity.
        RxView.clicks(voiceVerify)
                .throttleFirst(AndroidUtils.getIntegerRes(app, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .delay(AndroidUtils.getIntegerRes(app, R.integer.click_delay), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ModifyPhoneSendCodeAction2<Void>(this))
    }

    // The confirm button is enabled only when both the phone number and the code are filled in
    private fun updateConfirmButtonState() {
        // The predicate trim strips every character at or below a space, control characters
        // included, so input of only blanks counts as empty.
        val phoneText = etModifyPhoneNum.text.toString().trim { it <= ' ' }
        val codeText = etModifyCode.text.toString().trim { it <= ' ' }

        val hasPhone = phoneText.isNotEmpty()
        val hasCode = codeText.isNotEmpty()
        if (hasPhone && hasCode) {
            tvRight.setTextColor(resources.getColor(R.color.green_18))
            tvRight.isEnabled = true
        } else {
            tvRight.setTextColor(resources.getColor(R.color.gray_cc))
            tvRight.isEnabled = false
        }
    }

    /**
     * This screen ignores the AccountView callbacks for PIN and remark changes.
     */
    override fun onPinChanged() = Unit

    /**
     * Called by the presenter once the spoken-code request succeeds.
     */
    override fun onSoundCodeSent() {
        showMessage("我们将通过电话方式告知您验证码，请注意接听")
    }

    fun getPresenter2(): AccountPresenter? = presenter2

    fun getUid(): Int = userId

    fun setPhone(phone: String?) {
        this.phone = phone
    }

    fun getPhone(): String? = phone

    fun setCode(code: String?) {
        this.code = code
    }

    fun getCode(): String? = code

    fun getCountdownSeconds(): Int = countdownSeconds

    fun findCachedView(id: Int): View? = findViewById(id)

    fun setCountdownSeconds(countdownSeconds: Int) {
        this.countdownSeconds = countdownSeconds
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_modify_phone)

        userId = intent.getIntExtra("uid", 0)

        initViews()
        // The presenter is built after initViews, so the click streams already exist when it is
        // created.
        presenter2 = AccountPresenter(this, this)
    }

    public override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending message and callback, so no countdown tick runs after
        // the activity is destroyed.
        countdownHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Any UserInfoEvent delivered on the main thread closes this screen, including the one
     * handleLogin posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onEventMainThread(event: UserInfoEvent) {
        finish()
    }

    override fun showBindResult(info: LoginInfo) {
        handleLogin(info)
    }

    fun handleLogin(loginInfo: LoginInfo) {
        // The login is saved before UserInfoEvent is posted, so subscribers that react to the
        // event can read the new user.
        UserInfoMapper.saveLoginUser(loginInfo)
        EventBus.getDefault().post(UserInfoEvent())
        (getSystemService("input_method") as InputMethodManager).hideSoftInputFromWindow(btnModifyCode.windowToken, 0)
    }

    override fun onRemarkSaved() = Unit

    /**
     * Type 0 disables both send controls, shows the starting count and schedules message 1 after
     * 1000 ms. Type 1 shows msg as content, and type 2 shows it in a dialog. Any other type does
     * nothing.
     */
    override fun showMobileCodeSent(messageInfo: MessageInfo) {
        if (messageInfo.type == 0) {
            btnModifyCode.background = resources.getDrawable(R.color.gray_96)
            btnModifyCode.isEnabled = false
            tvVoiceVerify.isEnabled = false
            btnModifyCode.setText("${countdownSeconds}秒")
            countdownHandler.sendEmptyMessageDelayed(1, 1000)
            showMessage("验证码已发送")
        } else if (messageInfo.type == 1) {
            showContent("${messageInfo.msg}", true)
        } else if (messageInfo.type == 2) {
            DialogFactory.createDialog(this, "${messageInfo.msg}", ModifyPhoneDialogListener(this)).show()
        }
    }

    /**
     * Exposes the private updateConfirmButtonState as a static method, so code outside the class
     * can recheck the confirm button.
     */
    companion object {
        @JvmStatic
        fun refreshConfirmButton(activity: ModifyPhoneActivity) = activity.updateConfirmButtonState()
    }
}

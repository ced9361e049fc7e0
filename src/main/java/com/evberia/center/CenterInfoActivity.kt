/*
 * Profile screen that shows the user's avatar, username, masked phone number and password status,
 * and handles picking, cropping and uploading a new avatar. ProfilePresenter is given this
 * activity as its ProfileView, and showProfile fills the views from a LoginInfo. Profile loads
 * happen at creation and again on either EventBus event. The avatar goes through a 1:1 crop in the
 * gallery picker, comes back through onActivityResult and is then sent through uploadAvatar's
 * path-to-file-to-upload chain. The companion accessors let the separate listener and action
 * classes reach this activity's private state and methods.
 */
package com.evberia.center

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.Welbevel.R
import cn.finalteam.rxgalleryfinal.RxGalleryFinal
import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi
import com.evberia.app.MyApp
import com.evberia.event.ModifyCenterInfoEvent
import com.evberia.event.UserInfoEvent
import com.evberia.model.entity.LoginInfo
import com.evberia.ui.base.BaseActivity
import com.evberia.utils.AndroidUtils
import com.evberia.utils.ImageLoader
import com.evberia.utils.Logger
import com.evberia.view.ActionSheetPopup
import com.jakewharton.rxbinding.view.RxView
import com.trello.rxlifecycle.android.ActivityEvent
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.model.AspectRatio
import kotlinx.android.synthetic.main.activity_center_info.*
import kotlinx.android.synthetic.main.fragment_toolbar_center_info.*
import java.io.File
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class CenterInfoActivity : BaseActivity(),ProfileView {


    private var profilePresenter: ProfilePresenter? = null
    /**
     * Stays null until showProfile receives a non-null userInfo; only this class can assign it.
     */
    var userInfo: LoginInfo.UserInfoBean? = null
        private set
    /**
     * Read and replaced only through the companion getPopup and setPopup.
     */
    private var avatarView: ActionSheetPopup? = null
    /**
     * Kept so the companion can hand it out as the popup anchor.
     */
    private var contentView: View? = null
    /**
     * Built on first use in compressFile and reused for every later compression.
     */
    private var compressor: id.zelory.compressor.Compressor? = null
    /**
     * Both listeners hold this activity and are handed out through the companion getters.
     */
    private val cameraClickListener: View.OnClickListener = CenterInfoClickListener(this)
    private val galleryClickListener: View.OnClickListener = CenterInfoAvatarClickListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contentView = layoutInflater.inflate(R.layout.activity_center_info, null)
        setContentView(contentView)

        // initViews runs before the first load so that the toolbar views and click streams exist
        // before any result arrives.
        initViews()
        profilePresenter = ProfilePresenter(this, this)
        profilePresenter!!.loadProfile()

    }

    override fun showProfile(loginInfo: LoginInfo) {
        // A missing userInfo leaves the screen and the userInfo field as they were.
        if (loginInfo.userInfo == null) {
            return
        }
        userInfo = loginInfo.userInfo

        // Safe calls let a missing avatar or size1 pass null to the loader; icon_settings_head is
        // the placeholder.
        ImageLoader.loadImageWithPlaceholder(this, loginInfo.userInfo?.avatar?.size1,
                ivAvatar,R.drawable.icon_settings_head)

        tvUserName.text = loginInfo.userInfo!!.username
        // Only 0 hides the arrow, and INVISIBLE keeps its space in the row; any other value shows
        // it.
        if(loginInfo.userInfo!!.allowEditUsername==0){
            ivNameMore.visibility = View.INVISIBLE
        }else{
            ivNameMore.visibility = View.VISIBLE
        }

        // The phone masking assumes an 11-character mobile number: it keeps characters 0-2 and
        // 7-10 and puts four asterisks in the middle. For example, 13812345678 becomes
        // 138****5678. A shorter number is shown as it is, and a null mobile shows as empty.
        var phone = loginInfo.userInfo!!.mobile ?: ""
        var phoneBuffer: StringBuilder = StringBuilder()
        if (phone.length >= 11) {
            phone = phoneBuffer
                    .append(phone.substring(0,3))
                    .append("****")
                    .append(phone.substring(7,11)).toString()
        }

        tvPhoneNum.text = phone


        // Only 0 counts as no password; any other value shows the password-set text.
        if(loginInfo.userInfo!!.hasPasswd==0){
            tvPwd.text = this.resources.getString(R.string.password_not_set)
        }else{
            tvPwd.text = this.resources.getString(R.string.password_set)
        }
    }

    /**
     * All five click streams take their throttle and delay lengths from integer resources and end
     * at DESTROY. After the first click passes the throttle, its action runs click_delay ms later.
     * observeOn brings it back to the main thread, because delay emits on a computation scheduler.
     */
    private fun initViews() {
        addToolbarView(toolbar, R.layout.fragment_toolbar_center_info)

        tvTitle.text = getString(R.string.center_info_title)

        //當前頁面點擊事件
        RxView.clicks(ivLeft)
            .throttleFirst(AndroidUtils.getIntegerRes(app, R.integer.click_throttle), TimeUnit.MILLISECONDS)
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .delay(AndroidUtils.getIntegerRes(app, R.integer.click_delay), TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FinishAction<Void>(this@CenterInfoActivity))

        RxView.clicks(rlPhone)
            .throttleFirst(AndroidUtils.getIntegerRes(app, R.integer.click_throttle), TimeUnit.MILLISECONDS)
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .delay(AndroidUtils.getIntegerRes(app, R.integer.click_delay), TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(MobileVerifyAction<Void>(this@CenterInfoActivity))

        RxView.clicks(rlPwd)
            .throttleFirst(AndroidUtils.getIntegerRes(app, R.integer.click_throttle), TimeUnit.MILLISECONDS)
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .delay(AndroidUtils.getIntegerRes(app, R.integer.click_delay), TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PasswordAction<Void>(this@CenterInfoActivity))

        RxView.clicks(rlUserName)
            .throttleFirst(AndroidUtils.getIntegerRes(app, R.integer.click_throttle), TimeUnit.MILLISECONDS)
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .delay(AndroidUtils.getIntegerRes(app, R.integer.click_delay), TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UsernameEditAction<Void>(this@CenterInfoActivity))

        RxView.clicks(rlAvatar)
            .throttleFirst(AndroidUtils.getIntegerRes(app, R.integer.click_throttle), TimeUnit.MILLISECONDS)
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .delay(AndroidUtils.getIntegerRes(app, R.integer.click_delay), TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PopupShowAction<Void>(this@CenterInfoActivity))

    }

    /**
     * The Boolean grant result goes to PermissionResultAction together with this activity.
     */
    private fun requestCameraPermission() {
        permissionRequester
                .request(android.Manifest.permission.CAMERA)
                .subscribe(PermissionResultAction<Boolean>(this@CenterInfoActivity))
    }

    /**
     * 打开相册
     */
    private fun openGalleryPicker() {
        //打开相册
        RxGalleryFinal.with(this@CenterInfoActivity)//拿到Activity
                .image()
                .radio()
                .crop()
                .cropHideBottomControls(true)
                .cropAspectRatioOptions(0, AspectRatio(null, 1f, 1f))
                .imageLoader(cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType.GLIDE)
                .subscribe(ImageSelectSubscriber(this@CenterInfoActivity))
                .openGallery()
    }


    /**
     * Turns the cropped image path into a File and then into an upload result, with the work
     * starting on the io scheduler. The outcome reaches AvatarUploadAction or ErrorAction on the
     * main thread, and the stream ends at DESTROY. The casts fit the helper objects to the RxJava
     * function types that flatMap and subscribe expect.
     */
    private fun uploadAvatar(path: String) {
        Observable
                .just(path)
                .flatMap(PathToFileFunc<String, File>(this@CenterInfoActivity) as rx.functions.Func1<String, Observable<File>>)
                .flatMap(AvatarUploadFunc.INSTANCE as rx.functions.Func1<File, Observable<com.evberia.model.entity.UploadAvatarInfo>>)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AvatarUploadAction<Any>(this@CenterInfoActivity), ErrorAction<Throwable>(this@CenterInfoActivity) as rx.functions.Action1<Throwable>)
    }


    /**
     * Configures the compressor once with a 512x512 maximum and quality 75, then returns a
     * compression Observable that subscribes on the io scheduler.
     */
    private fun compressFile(file: File): Observable<File> {
        if (compressor == null) {
            compressor = id.zelory.compressor.Compressor.Builder(app)
                    .setMaxWidth(512F)
                    .setMaxHeight(512F)
                    .setQuality(75)
                    .build()
        }
        return compressor!!.compressToFileAsObservable(file)
                .subscribeOn(Schedulers.io())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 19001 returns from the gallery or camera and starts the crop step. Request
        // code 10001 returns from uCrop with the cropped image's Uri, whose path is
        // then uploaded. Any other code, or a result other than OK, is only logged.
        if(requestCode == 19001 && resultCode == Activity.RESULT_OK) {
            RxGalleryFinalApi.cropScannerForResult(this@CenterInfoActivity, CropImageListener(this@CenterInfoActivity))
        }else if(requestCode == 10001 && resultCode == Activity.RESULT_OK) {
            //上傳頭像
            val imgPath = UCrop.getOutput(data!!)!!.path
            uploadAvatar(imgPath)
        }else{
            Logger.logInfo("1111","失敗")
        }
    }

    /**
     * Any ModifyCenterInfoEvent reloads the profile on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ModifyCenterInfoEvent) {
        profilePresenter!!.loadProfile()
    }

    /**
     * A UserInfoEvent triggers the same reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: UserInfoEvent) {
        profilePresenter!!.loadProfile()
    }

    /**
     * Static bridges for helper classes: each takes the activity and either reads a private field,
     * replaces the popup, or calls a private method.
     */
    companion object {
        @JvmStatic fun getApp(activity: CenterInfoActivity): MyApp = activity.app
        @JvmStatic fun getCameraListener(activity: CenterInfoActivity) = activity.cameraClickListener
        @JvmStatic fun getGalleryListener(activity: CenterInfoActivity) = activity.galleryClickListener
        @JvmStatic fun getPopup(activity: CenterInfoActivity) = activity.avatarView
        @JvmStatic fun setPopup(activity: CenterInfoActivity, popup: ActionSheetPopup?) { activity.avatarView = popup }
        @JvmStatic fun getPopupAnchor(activity: CenterInfoActivity) = activity.contentView
        @JvmStatic fun onInfoClick(activity: CenterInfoActivity) = activity.requestCameraPermission()
        @JvmStatic fun showAvatarOptions(activity: CenterInfoActivity) = activity.openGalleryPicker()
        @JvmStatic fun uploadAvatar(activity: CenterInfoActivity, path: String) = activity.uploadAvatar(path)
        @JvmStatic fun compressFile(activity: CenterInfoActivity, file: File) = activity.compressFile(file)
    }


}

/*
 * Scans QR codes through a CaptureFragment and hands each non-empty result to ScanResultPresenter.
 * Once a scan is decoded, a paused flag blocks further results for three seconds, and the scan
 * beeps and vibrates. showScanResult then opens a detail screen chosen by the result's type prefix
 * and closes this screen. The camera fragment is removed in onPause and added back in onResume.
 * The sound flag must be set before initBeep runs, because initBeep only builds the MediaPlayer
 * when sound is enabled.
 */
package com.evberia.center

import android.graphics.Bitmap
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Vibrator
import android.support.v4.app.FragmentManager
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.widget.ImageView
import app.Welbevel.R
import com.evberia.model.entity.ScanInfo
import com.evberia.ui.base.BaseActivity
import com.evberia.utils.ActivityNavigator
import com.evberia.utils.AndroidUtils
import com.evberia.view.MyTextView
import com.jakewharton.rxbinding.view.RxView
import com.trello.rxlifecycle.android.ActivityEvent
import com.uuzuche.lib_zxing.activity.CaptureFragment
import com.uuzuche.lib_zxing.activity.CodeUtils
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import java.io.IOException
import java.util.concurrent.TimeUnit

class ScanActivity : BaseActivity(), ScanResultView {

    /**
     * Set in initViews, which runs from onCreate, so onPause and onResume can dereference it with
     * !!.
     */
    private var fragmentManager: FragmentManager? = null
    /**
     * Kept after onPause removes it from the container, so onResume can attach the same instance
     * again.
     */
    var captureFragment: CaptureFragment? = null
        private set
    private var scanPresenter: ScanResultPresenter? = null
    private var mediaPlayer: MediaPlayer? = null
    private val beepVolume = 0.1f
    private var soundEnabled: Boolean = false
    private var vibrateEnabled: Boolean = false
    /**
     * While true, decoded results are dropped; pauseScan sets it and clears it after three
     * seconds.
     */
    private var paused: Boolean = false
    private val CAMERA_TAG = "scan-camera"



    /**
     * 二维码解析回调函数
     */
    private val analyzeCallback: CodeUtils.AnalyzeCallback = object : CodeUtils.AnalyzeCallback {
        // A result is only handled when no pause is active, and handling it starts a new pause, so
        // a code held in front of the camera is processed at most once every three seconds.
        override fun onAnalyzeSuccess(bitmap: Bitmap, result: String) {
            if (!paused) {
                onScanResult(result, bitmap)
                pauseScan()
            }
        }

        override fun onAnalyzeFailed() {
        }
    }

    /**
     * Rewinds the beep when it finishes, so the next start() plays it again from the beginning.
     */
    private val mBeepListener = MediaPlayer.OnCompletionListener {
        it.seekTo(0)
    }

    /**
     * 处理二维码扫描结果
     */
    fun onScanResult(result: String, barcode: Bitmap) {
        // Feedback is given even for an empty result, before the message is shown.
        playBeepAndVibrate()
        if (TextUtils.isEmpty(result)) {
            showMessage(getString(R.string.no_scan_result))
        } else {
            processScanText(result)
        }
    }

    // 标记为暂停，3秒后恢复
    private fun pauseScan() {
        paused = true
        // The reset to false is bound to ActivityEvent.DESTROY, so the timer is dropped only if the
        // screen is destroyed within the 3 seconds.
        Observable.just("").delay(3000, TimeUnit.MILLISECONDS).compose(bindUntilEvent(ActivityEvent.DESTROY)).observeOn(AndroidSchedulers.mainThread()).subscribe {
            paused = false
        }
    }

    private fun processScanText(scanResult: String?) {
        if (TextUtils.isEmpty(scanResult)) {
            showMessage(getString(R.string.no_scan_result))
        } else {
            // A new presenter is built for each scan, replacing any earlier one.
            scanPresenter = ScanResultPresenter(this, this)
            scanPresenter!!.requestScanResult(scanResult!!)
        }
    }

    override fun showScanResult(mScanInfo: ScanInfo) {
        // The first matching prefix wins; for example, a type of "session..." opens the auction
        // detail. A type matching none of the four prefixes does nothing and leaves the scanner
        // open. needCode must be non-null for the matched branches.
        if (mScanInfo.type.startsWith("session")) {
            ActivityNavigator.openAuctionDetailQuick(this, mScanInfo.needCode!!)
            finish()
        } else if (mScanInfo.type.startsWith("special")) {
            ActivityNavigator.openSpecialDetailQuick(this, mScanInfo.needCode!!)
            finish()
        } else if (mScanInfo.type.startsWith("art")) {
            ActivityNavigator.openArtDetailQuick(this, mScanInfo.needCode!!)
            finish()
        } else if (mScanInfo.type.startsWith("organ")) {
            ActivityNavigator.openOrganDetailQuick(this, mScanInfo.needCode!!)
            finish()
        }
    }

    fun initViews() {
        val toolbar = findViewById(R.id.toolbar) as Toolbar
        addToolbarView(toolbar, R.layout.layout_toolbarview_normal)
        val tvTitle = findViewById(R.id.tvTitle) as MyTextView
        tvTitle.text = getString(R.string.scan)

        // The first click in each throttle window is kept, and finish() runs after the configured
        // delay. The subscription ends on DESTROY.
        RxView.clicks(findViewById(R.id.ivLeft) as ImageView).throttleFirst(AndroidUtils.getIntegerRes(app, R.integer.click_throttle), TimeUnit.MILLISECONDS).compose(bindUntilEvent(ActivityEvent.DESTROY)).delay(AndroidUtils.getIntegerRes(app, R.integer.click_delay), TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe { it: Void? -> finish() }

        captureFragment = CaptureFragment()
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.layout_scan)

        captureFragment!!.setAnalyzeCallback(analyzeCallback)

        fragmentManager = supportFragmentManager
        fragmentManager!!.beginTransaction().replace(R.id.container, captureFragment!!, CAMERA_TAG).commit()
        // Sound stays on only when the ringer is in normal mode, so silent and vibrate modes get
        // no beep.
        soundEnabled = true
        val audioService = app .getSystemService(android.content.Context.AUDIO_SERVICE) as android.media.AudioManager
        if (audioService.ringerMode != android.media.AudioManager.RINGER_MODE_NORMAL) {
            soundEnabled = false
        }
        // Must come after soundEnabled is decided, since initBeep builds nothing when sound is
        // off.
        initBeep()

        // Vibration is always enabled, whatever the ringer mode.
        vibrateEnabled = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan)

        initViews()
    }


    override fun onPause() {
        super.onPause()
        val fragment = fragmentManager!!.findFragmentByTag(CAMERA_TAG)
        if (fragment != null) {
            fragmentManager!!.beginTransaction().remove(fragment).commit()
        }
    }

    override fun onResume() {
        super.onResume()
        val fragment = fragmentManager!!.findFragmentByTag(CAMERA_TAG)
        if (fragment == null && captureFragment != null) {
            fragmentManager!!.beginTransaction().replace(R.id.container, captureFragment!!, CAMERA_TAG).commit()
        }
    }


    private fun playBeepAndVibrate() {
        // mediaPlayer is null when sound is off or the beep failed to load, and then only the
        // vibration happens.
        if (soundEnabled && mediaPlayer != null) {
            mediaPlayer!!.start()
        }
        if (vibrateEnabled) {
            val vibrator = getSystemService("vibrator") as android.os.Vibrator
            // Vibrates for 200 milliseconds.
            vibrator.vibrate(200)
        }
    }

    private fun initBeep() {
        if (soundEnabled && mediaPlayer == null) {
            // Routes the hardware volume keys to the music stream that the beep plays on.
            volumeControlStream = AudioManager.STREAM_MUSIC
            mediaPlayer = MediaPlayer()
            mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
            mediaPlayer!!.setOnCompletionListener(mBeepListener)

            val file = resources.openRawResourceFd(R.raw.beep)
            try {
                mediaPlayer!!.setDataSource(file.fileDescriptor, file.startOffset, file.length)
                file.close()
                // Plays at a tenth of full volume on both channels.
                mediaPlayer!!.setVolume(beepVolume, beepVolume)
                mediaPlayer!!.prepare()
            } catch (ioe: IOException) {
                // A null player makes playBeepAndVibrate skip the sound.
                mediaPlayer = null
            }

        }
    }

    companion object {
        /**
         * Static entry points that start a pause and read or overwrite the paused flag of a given
         * ScanActivity.
         */
        @JvmStatic
        fun onScanFinished(activity: ScanActivity) = activity.pauseScan()

        @JvmStatic
        fun isRestartPending(activity: ScanActivity) = activity.paused

        @JvmStatic
        fun setRestartPending(activity: ScanActivity, paused: Boolean) {
            activity.paused = paused
        }
    }

}

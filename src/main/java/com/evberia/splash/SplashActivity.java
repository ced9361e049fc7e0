/*
 * Runs the launch screen. After the storage and phone-state permission request, it either opens
 * the intro or waits one second before opening MainActivity while a splash ad loads.
 * PermissionResultAction, SplashTimerAction and SplashAdAction call back into this activity. The
 * timer and the ad request are both bound to its DESTROY event, so neither reaches it after
 * destruction.
 */
package com.evberia.splash;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import app.Welbevel.R;

import com.evberia.app.LocalCache;
import com.evberia.app.MyApp;
import com.evberia.event.FinishEvent;
import com.evberia.model.entity.SplashAdInfo;
import com.evberia.net.ApiClient;
import com.evberia.ui.activity.MainActivity;
import com.evberia.ui.base.BaseActivity;
import com.evberia.utils.AndroidUtils;
import com.evberia.utils.CommonDialogBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.LazyHeaders;
import com.growingio.android.sdk.agent.VdsAgent;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observable.Transformer;

public final class SplashActivity extends BaseActivity {
    /**
     * Set once a quick second back press has posted FinishEvent, so further quick presses post
     * nothing until a toast clears it.
     */
    private boolean exitPending;
    private HashMap viewCache;

    /**
     * The wait before MainActivity opens; the splash ad shows only if it arrives within this time.
     */
    private final long delayMillis = (long)1000.0F;
    private long lastBackPressTime;

    /**
     * Per-id view cache created on first use; a null lookup result is looked up again on the next
     * call.
     */
    public View findCachedView(int viewId){
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view =(View) this.viewCache.get(viewId);
        if(view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }
        return view;
    }
    public static final void proceedAfterDelay(SplashActivity activity) {
        activity.checkAndNavigate();
    }

    private void showPermissionDialog() {
        // The dialog cannot be cancelled by back or outside taps. The confirm-labelled negative
        // button goes to PermissionDialogListener, and the cancel-labelled positive button goes to
        // ExitDialogListener.
        CommonDialogBuilder.newBuilder((Activity)this).setTitle(this.getResources().getString(R.string.permission_storage_phone_denied)).setNegativeButton(this.getResources().getString(R.string.confirm), (DialogInterface.OnClickListener)(new PermissionDialogListener(this))
        ).setPositiveButton(this.getResources().getString(R.string.cancel), (DialogInterface.OnClickListener)(new ExitDialogListener(this))).setCancelable2(false).setCanceledOnTouchOutside(false).build().show();
    }

    public static final void onPermissionDenied(SplashActivity activity) {
        activity.showPermissionDialog();
    }

    private void checkAndNavigate() {
        MyApp.getInstance().onLogin();
        // The intro is chosen on a first launch or when the stored intro version is below zero;
        // otherwise the timer and the ad request start.
        boolean firstIn = LocalCache.isFirstIn();
        int introMissing;
        if(LocalCache.getIntroVersion() < 0) {
            introMissing = 1;
        } else {
            introMissing = 0;
        }

        if(!firstIn && introMissing == 0) {
            Observable.timer((long)this.delayMillis, TimeUnit.MILLISECONDS).compose((Transformer)this.bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe((rx.functions.Action1)(new SplashTimerAction(this)));
            // The ad loads on the io scheduler and arrives on the main thread. Its errors are
            // ignored, so only the timer decides when to leave.
            ApiClient.getService().splashAd().subscribeOn(rx.schedulers.Schedulers.io()).compose((Transformer)this.bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe((rx.functions.Action1)(new SplashAdAction(this)), (rx.functions.Action1) IgnoreErrorAction.INSTANCE);
        } else {
            this.goToIntro();
        }
    }

    public static final void goToMainFromTimer(SplashActivity activity) {
        activity.goToMain();
    }

    private void goToMain(){
        Intent intent = new Intent((Context)this, MainActivity.class);
        this.startActivity(intent);
        this.finish();
    }

    private void goToIntro(){
        Intent intent = new Intent((Context)this, IntroActivity.class);
        this.startActivity(intent);
        this.finish();
    }

    @Override
    public void onBackPressed() {
        this.handleBackPress();
    }

    public final void handleBackPress() {
        // A press more than EXIT_DELAY after the last one only shows a toast and restarts the
        // window. Example: presses at 10000 and 11500 ms are 1500 ms apart, not above 2000, so the
        // second press posts FinishEvent. A third press at 12000 ms does nothing because
        // exitPending is set and lastBackPressTime is still 10000.
        if(System.currentTimeMillis() - this.lastBackPressTime > (long)EXIT_DELAY) {
            Toast it = Toast.makeText((Context)this, (CharSequence)"再按一次退出程序", 0);
            if(!(it instanceof Toast)) {
                it.show();
            }else {
                VdsAgent.showToast((Toast) it);
            }

            this.lastBackPressTime = System.currentTimeMillis();
            this.exitPending = false;
        } else if(!this.exitPending) {
            this.exitPending = true;
            org.greenrobot.eventbus.EventBus.getDefault().post(new FinishEvent());
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_splash);
        com.tbruyelle.rxpermissions.RxPermissions permissions = new com.tbruyelle.rxpermissions.RxPermissions((Activity)this);

        // RxPermissions emits one Boolean, which is true only when both permissions are granted.
        permissions.request(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"}).subscribe((rx.functions.Action1)(new PermissionResultAction(this)));
    }

    private static final long EXIT_DELAY = 2000L;

    public final void showSplashAd(SplashAdInfo adInfo) {
        // An ad without a cover clears both cached ad values. Otherwise the cover URL is cached
        // and loaded centre-cropped with a Referer header, keeping its source in Glide's disk
        // cache.
        if(TextUtils.isEmpty((CharSequence)adInfo.getCoverPic())) {
            LocalCache.setFlashAdImage("");
            LocalCache.setFlashAdImageClickUrl("");
        } else {
            LocalCache.setFlashAdImage(adInfo.getCoverPic());
            com.bumptech.glide.load.model.GlideUrl glideUrl = new com.bumptech.glide.load.model.GlideUrl(adInfo.getCoverPic(), (com.bumptech.glide.load.model.Headers)(new LazyHeaders.Builder().addHeader("Referer", "http://www.auction-gallery.example")).build());
            Glide.with((FragmentActivity) this).load(glideUrl).asBitmap().centerCrop().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).into((ImageView)this.findCachedView(R.id.ivAd));
            // Clicks are wired only when a link exists. throttleFirst lets one click through per
            // click_throttle milliseconds, and each passing click is delayed by click_delay before
            // AdClickAction opens the link. Example: with a 1000 ms throttle, taps at 0, 300 and
            // 1200 ms pass at 0 and 1200.
            if(!TextUtils.isEmpty((CharSequence)adInfo.getLinkUrl())) {
                Observable<Void> clicks = com.jakewharton.rxbinding.view.RxView.clicks((ImageView)this.findCachedView(R.id.ivAd));
                Long clickThrottle = AndroidUtils.getIntegerRes((Context)app, R.integer.click_throttle);
                Observable throttled = clicks.throttleFirst(clickThrottle.longValue(), TimeUnit.MILLISECONDS).compose((Transformer)this.bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY));
                Long clickDelay = AndroidUtils.getIntegerRes((Context)app, R.integer.click_delay);
                throttled.delay(clickDelay.longValue(), TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe((rx.functions.Action1)(new AdClickAction(this, adInfo)));
                LocalCache.setFlashAdImageClickUrl(adInfo.getLinkUrl());
            } else {
                LocalCache.setFlashAdImageClickUrl("");
            }
        }

    }
}

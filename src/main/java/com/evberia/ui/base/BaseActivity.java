/*
 * Base Activity for the app's screens: onCreate sets up the application reference, an
 * ErrorHandler, an RxPermissions requester and EventBus registration, and onDestroy undoes them.
 * Messages go through showContent, which inflates a snackbar-style view and shows it as a Crouton.
 * Loading goes through a single lazily built dialog. Subclasses that want a tinted status bar must
 * set isImmersive before super.onCreate, since onCreate and onDestroy both read it. A FinishEvent
 * posted on the default EventBus finishes every instance that is registered at the time, on the
 * main thread.
 */
package com.evberia.ui.base;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.Welbevel.R;
import com.evberia.app.MyApp;
import com.evberia.contract.PageView;
import com.evberia.event.FinishEvent;
import com.evberia.utils.AndroidUtils;
import com.evberia.utils.ErrorHandler;
import com.evberia.view.MyTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 所有Activity的基类
 */

public abstract class BaseActivity extends com.trello.rxlifecycle.components.support.RxAppCompatActivity implements PageView {
    public static String PERMISSIONS[] = {android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Built by the first showLoadingDialog call and reused after that, so its cancelable setting
     * comes from that first call.
     */
    protected AlertDialog loadingDialog;
    /**
     * initImmersiveBar clears it below API 19, and onDestroy then skips the ImmersionBar teardown.
     */
    protected boolean isImmersive = false;
    protected ErrorHandler presenter;
    protected com.tbruyelle.rxpermissions.RxPermissions permissionRequester;
    /**
     * Taken from the isUriOpen intent extra; when true, finish launches the app's own package
     * once.
     */
    protected boolean isFromUri;
    protected MyApp app;

    /**
     * Sets the toolbar as the support action bar and replaces its content with the inflated layout
     * stretched to fill it.
     */
    public View addToolbarView(Toolbar view, int layoutId) {
        setSupportActionBar(view);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowCustomEnabled(true);//显示自定义的Actionbar
        // Inflating with a null parent drops the root's own layout params, so MATCH_PARENT params
        // are given to setCustomView.
        View root = getLayoutInflater().inflate(layoutId, null);
        actionBar.setCustomView(root, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
        return root;
    }

    public View addToolbarView(Toolbar view, View root) {
        setSupportActionBar(view);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowCustomEnabled(true);//显示自定义的Actionbar
        actionBar.setCustomView(root, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
        return root;
    }

    /**
     * Back-arrow toolbar: tapping iv_back finishes this activity, and tv_title shows the given
     * title.
     */
    public View addToolbarWithTitle(Toolbar view, String title) {
        View root = addToolbarView(view, R.layout.custom_actionbar_back_title_layout);
        root.findViewById(R.id.iv_back)
                .setOnClickListener(new FinishOnClickListener(this));

        MyTextView tv_title = (MyTextView) root.findViewById(R.id.tv_title);
        tv_title.setText(title);
        return root;
    }

    @Override
    public void showContent(String msg, boolean isError) {
        // The Crouton is attached to this activity and uses the shared top push animations with a
        // 2000 ms display time.
        de.keyboardsurfer.android.widget.crouton.Crouton.make(this, createSnackbarView(msg, isError))
                .setConfiguration(getSnackbarConfig())
                .show();
    }


    /**
     * A null msg is shown as an empty string. isError picks the warning icon and error background;
     * otherwise the thumb icon and success background are used.
     */
    public View createSnackbarView(String msg, boolean isError) {
        if (msg == null) {
            msg = "";
        }
        View root = LayoutInflater.from(this).inflate(R.layout.layout_snackbar_continer, null);
        ((TextView) root.findViewById(R.id.tv_msg)).setText(msg);
        ImageView iconView = (ImageView) root.findViewById(R.id.iv_icon);
        if (isError) {
            iconView.setImageResource(R.mipmap.warning_circle_white);
            root.setBackground(getResources().getDrawable(R.drawable.snackbar_error_bg));
        } else {
            iconView.setImageResource(R.mipmap.thumb_circle_white);
            root.setBackground(getResources().getDrawable(R.drawable.snackbar_success_bg));
        }
        return root;
    }


    /**
     * A later call with a different canCancel reuses the existing dialog unchanged. The isShowing
     * check keeps repeated calls from showing it twice.
     */
    public void showLoadingDialog(boolean canCancel) {
        if (loadingDialog == null) {
            loadingDialog = new AlertDialog.Builder(this)
                    .setView(R.layout.pop_loadingbar)
                    .setCancelable(canCancel)
                    .create();
            // Taps outside never dismiss it, even when canCancel lets Back cancel it.
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void showMessage(String msg) {
        showContent(msg, false);
    }

    @Override
    public void finish() {
        super.finish();
        // The flag is cleared before launching, so a second finish call does not launch the app
        // again.
        if (isFromUri) {
            isFromUri = false;
            AndroidUtils.launchApp(this, "app.Welbevel");
        }
    }

    @Override
    public boolean isLoading() {
        // Returns true whether or not the loading dialog is showing.
        return true;
    }

    @Override
    public void showLoading() {
        // Loading started through the PageView interface can be cancelled with Back.
        showLoadingDialog(true);
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (MyApp) getApplicationContext();
        presenter = new ErrorHandler(this);
        // Paired with unregister in onDestroy; EventBus needs the @Subscribe method
        // onEventMainThread on this class to accept the registration.
        EventBus.getDefault().register(this);
        permissionRequester = new com.tbruyelle.rxpermissions.RxPermissions(this);
        // Setting isImmersive later, in a subclass's onCreate after this call, skips the status
        // bar setup.
        if (isImmersive) {
            initImmersiveBar();
        }

        // Defaults to false when there is no intent or no extra.
        isFromUri = getIntent() != null ? getIntent().getBooleanExtra("isUriOpen", false) : false;
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops a FinishEvent from arriving during teardown; cancelAllCroutons
        // clears every queued Crouton, not only this activity's.
        EventBus.getDefault().unregister(this);
        de.keyboardsurfer.android.widget.crouton.Crouton.cancelAllCroutons();
        // Dismissing here keeps the dialog window from outliving the destroyed activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (isImmersive) {
            com.gyf.barlibrary.ImmersionBar.with(this).destroy();
        }
        super.onDestroy();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishEvent event) {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.c.a.b_2.a(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.c.a.b_2.b(this);
    }

    /**
     * API 23 and up get dark status bar icons. API 19 to 22 pass a status bar alpha of 0.2 and fit
     * system windows. Below 19, immersion is switched off.
     */
    protected void initImmersiveBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            com.gyf.barlibrary.ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .init();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            com.gyf.barlibrary.ImmersionBar.with(this)
                    .statusBarDarkFont(true, 0.2f)
                    .fitsSystemWindows(true)
                    .init();
        } else {
            isImmersive = false;
        }
    }

    public ErrorHandler getPresenter() {
        return presenter;
    }

    public de.keyboardsurfer.android.widget.crouton.Configuration getSnackbarConfig() {
        // Each call builds a new Configuration: push in and out from the top, shown for 2000 ms.
        return new de.keyboardsurfer.android.widget.crouton.Configuration.Builder()
                .setInAnimation(R.anim.push_top_in)
                .setOutAnimation(R.anim.push_top_out)
                .setDuration(2000)
                .build();
    }

}

package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Stand-in for ImmersionBar (com.gyf.barlibrary): sets the status bar flags the Activity's window
 * supports (dark status bar icons from API 23, a darkened bar colour before that) and
 * fitsSystemWindows on the content view.
 */
public class ImmersionBar {

    private final Activity activity;
    private boolean darkFont;
    private float statusBarAlpha;
    private boolean fits;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        return statusBarDarkFont(isDarkFont, 0f);
    }

    /**
     * @param statusAlpha where dark icons are not supported, the bar is darkened by this much
     *                    instead, so that light icons stay readable
     */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        this.darkFont = isDarkFont;
        this.statusBarAlpha = statusAlpha;
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        this.fits = fits;
        return this;
    }

    /**
     * Below Lollipop this stub leaves the window as it is, unlike ImmersionBar, which also makes
     * the status bar translucent from KitKat.
     */
    public void init() {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (darkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View decor = window.getDecorView();
                decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else if (darkFont && statusBarAlpha > 0) {
                window.setStatusBarColor(Color.argb((int) (statusBarAlpha * 255), 0, 0, 0));
            }
        }
        if (fits) {
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            if (content != null && content.getChildCount() > 0) {
                content.getChildAt(0).setFitsSystemWindows(true);
            }
        }
    }

    /** Nothing is held beyond this object, so there is nothing to release. */
    public void destroy() {
    }
}

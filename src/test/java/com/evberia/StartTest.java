/*
 * Robolectric tests that start the app's screens under TestApp and check where startup leads: from
 * the splash screen to the intro or straight to the main screen, the dialog after a denied
 * permission, and the main screen's tab switching and drawer. Each test builds its activities
 * fresh, and the helper next runs pending main-looper work before taking the next activity an
 * activity started, so posted navigation is seen. Permissions must be granted before the splash
 * screen is set up, and LocalCache's first-in and intro-version flags, set or left unset
 * beforehand, decide whether the intro is shown.
 */
package com.evberia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import app.Welbevel.R;

import com.evberia.app.LocalCache;
import com.evberia.event.CenterFragmentEvent;
import com.evberia.splash.IntroActivity;
import com.evberia.splash.SplashActivity;
import com.evberia.ui.activity.MainActivity;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Starting the program: splash, intro, the main screen's tabs and drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class StartTest {
    /**
     * Order matters: the denied-permission test pairs these names by index with its results array,
     * so the first one is the one denied.
     */
    private static final String[] STARTUP_PERMISSIONS = {
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"};

    /**
     * Returns null when nothing was started; each call consumes one started intent, so a second
     * call gives the next one.
     */
    private static Intent next(Activity a) {
        ShadowLooper.idleMainLooper();
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Granting these on the shadow application keeps the splash screen from launching the
     * permission request, which it does when they are missing.
     */
    private static void grantStartupPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(STARTUP_PERMISSIONS);
    }

    @Test
    public void firstStartGoesThroughTheIntroToMain() {
        // Must run before setup; otherwise the first started intent would be the permission
        // request, not the intro.
        grantStartupPermissions();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With no first-in flag cleared yet, the splash screen goes to the intro at once, without
        // a timer.
        Intent intro = next(splash);
        assertEquals(IntroActivity.class.getName(), intro.getComponent().getClassName());

        IntroActivity a = Robolectric.buildActivity(IntroActivity.class, intro).setup().get();
        // the page's opentulu:// link opens the main screen
        WebView web = a.findViewById(R.id.webView);
        assertEquals("file:///android_asset/intro/index.html", shadowOf(web).getLastLoadedUrl());
        // True means the intro handles the link itself instead of letting the WebView load it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "opentulu://main"));
        assertEquals(MainActivity.class.getName(), next(a).getComponent().getClassName());
        // so does the skip link, and the intro is not shown again
        a.findViewById(R.id.tvSkip).performClick();
        // The intent from the link was consumed above, so this one comes from the skip click.
        assertEquals(MainActivity.class.getName(), next(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertFalse(LocalCache.isFirstIn());
    }

    @Test
    public void laterStartGoesToMainAfterTheTimer() {
        grantStartupPermissions();
        // Both flags set means the splash screen skips the intro.
        LocalCache.setNotFirstIn();
        LocalCache.setIntroVersion();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Nothing starts right after setup: the main screen waits for a timer.
        assertNull(next(splash));
        Intent main = null;
        long start = System.currentTimeMillis();
        // Each pass runs main-looper tasks due within the next 100 ms; the loop stops once main is
        // started or after 5000 ms of wall-clock time, and a null main then fails at the next
        // assertion.
        while (main == null && System.currentTimeMillis() - start < 5000) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            main = shadowOf(splash).getNextStartedActivity();
        }
        assertTrue(System.currentTimeMillis() - start >= 900);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void deniedPermissionShowsTheDialogWithItsTwoChoices() {
        // No permissions granted, so the splash screen's first started intent is the system
        // permission request.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent ask = next(splash);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, ask.getAction());
        // Results pair with names by index: WRITE_EXTERNAL_STORAGE denied, READ_PHONE_STATE
        // granted.
        Intent answer = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, STARTUP_PERMISSIONS)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS,
                        new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        // Delivers the answer as if the user had replied; the looper is idled next so the dialog
        // it posts gets shown.
        shadowOf(splash).receiveResult(ask, Activity.RESULT_OK, answer);
        ShadowLooper.idleMainLooper();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        TextView title = dialog.findViewById(R.id.tv_dialog_title);
        TextView settings = dialog.findViewById(R.id.tv_dialog_negative);
        TextView exit = dialog.findViewById(R.id.tv_dialog_positive);
        assertEquals(splash.getString(R.string.permission_storage_phone_denied), title.getText().toString());
        // The negative view carries the confirm text and the positive view the cancel text; the
        // test pins this pairing.
        assertEquals(splash.getString(R.string.confirm), settings.getText().toString());
        assertEquals(splash.getString(R.string.cancel), exit.getText().toString());
        // The splash screen starts nothing while the dialog waits for a choice.
        assertNull(next(splash));
    }

    @Test
    public void tabsSwitchTheFragmentAndTheEventOpensTheDrawer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertShown(main, "home");
        ViewGroup tabs = main.findViewById(R.id.tabLayout);
        // Indexed by tab position: 0 home, 1 my, 2 find.
        String[] keys = {"home", "my", "find"};
        // The order 1, 2, 0 visits every tab once and ends back on the first, so switching back
        // from another tab is checked too.
        for (int i : new int[] {1, 2, 0}) {
            tabClick(tabs, i);
            assertShown(main, keys[i]);
        }

        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        assertFalse(drawer.isDrawerOpen(Gravity.LEFT));
        EventBus.getDefault().post(new CenterFragmentEvent());
        // Sixty 16 ms steps give the slide about 960 ms of looper time; computeScroll is called by
        // hand to advance the drawer's scroller.
        for (int frame = 0; frame < 60; frame++) { // the drawer slides in as frames are drawn
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
    }

    private static void tabClick(ViewGroup tabs, int index) {
        // the tab layout holds one view per tab, in order
        ViewGroup row = tabs;
        // Descends through single-child groups until it reaches a row with several children; a
        // layout that already has several children is used as it is.
        while (row.getChildCount() == 1 && row.getChildAt(0) instanceof ViewGroup) {
            row = (ViewGroup) row.getChildAt(0);
        }
        row.getChildAt(index).performClick();
        // Lets the fragment switch posted by the click finish before visibility is checked.
        ShadowLooper.idleMainLooper();
    }

    private static void assertShown(MainActivity main, String tag) {
        // Fragments with no tag or other tags are skipped; if none carries one of the three tags,
        // nothing is checked.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getTag() != null && java.util.Arrays.asList("home", "my", "find").contains(f.getTag())) {
                // The tag is the failure message; each keyed fragment must be visible exactly when
                // its tag is the expected one.
                assertEquals(f.getTag(), tag.equals(f.getTag()), !f.isHidden());
            }
        }
    }
}

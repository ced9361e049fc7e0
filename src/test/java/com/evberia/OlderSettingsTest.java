/*
 * Exercises the older settings and about screens under Robolectric: the about page's address,
 * sending suggestions, the push switch, clearing the cache, checking for updates and logging out.
 * Each test builds a SettingActivity, clicks a row and polls with waitFor, which runs the main
 * looper until toasts, dialogs, preference changes or view updates appear. Confirmation dialogs
 * are answered through confirm. Several tests build a second settings screen afterwards to show
 * that the state was stored and not just drawn on the first screen.
 */
package com.evberia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import app.Welbevel.R;

import com.evberia.ac.AboutUsActivity;
import com.evberia.ac.SettingActivity;
import com.evberia.app.LocalCache;
import com.evberia.net.ApiClient;
import com.evberia.prefs.SharedPrefs;
import com.evberia.utils.UserInfoMapper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The older version's settings and about page, started by intent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class OlderSettingsTest {

    /**
     * Same polling as elsewhere: up to 5000 ms, running 50 ms of the main looper and sleeping 20
     * ms each round, and failing if the condition never holds.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        boolean ok = false;
        for (long t0 = System.currentTimeMillis(); !(ok = done.getAsBoolean()) && System.currentTimeMillis() - t0 < 5000; ) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue(ok);
    }

    private static SettingActivity settings() {
        // Each call builds a new screen, which reads its state afresh during creation.
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /** Taps the confirm button of the dialog on top. */
    private static void confirm() throws InterruptedException {
        // Waits until a dialog is both created and showing; taps before it shows would find
        // nothing on screen.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // These dialogs accept through the tv_dialog_negative view.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_negative).performClick();
    }

    @Test
    public void aboutShowsThePageWhoseAddressTheServerAnswers() throws Exception {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        WebView web = about.findViewById(R.id.aboutus_webview);
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        // The address comes from the server's answer, so it is checked against the test
        // application's server base plus page/about.
        assertEquals(TestApp.server.baseUrl() + "page/about", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, about.findViewById(R.id.loadingView).getVisibility());
    }

    @Test
    public void aSuggestionIsHeldByTheServerAndAnEmptyOneIsRefused() throws Exception {
        SettingActivity settings = settings();
        settings.findViewById(R.id.ll_suggest).performClick();
        // The dialog is taken before idling; the idle lets it finish showing before its buttons
        // are used.
        Dialog box = ShadowDialog.getLatestDialog();
        ShadowLooper.idleMainLooper();
        box.findViewById(R.id.tv_suggest_send).performClick();
        // An empty suggestion is refused on the screen, so the toast is already there without
        // waiting, and the dialog stays open.
        assertEquals("请您发表意见", ShadowToast.getTextOfLatestToast());
        assertTrue(box.isShowing());

        ((EditText) box.findViewById(R.id.et_suggest)).setText("希望增加拍品对比");
        box.findViewById(R.id.tv_suggest_send).performClick();
        waitFor(() -> "发送意见成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(box.isShowing());
        List<String> held = TestApp.server.suggestions();
        // Exactly one suggestion held by the server means the refused empty one was never sent.
        assertEquals(List.of("希望增加拍品对比"), held);
    }

    @Test
    public void thePushSwitchIsSavedOnceTheServerTakesIt() throws Exception {
        SettingActivity settings = settings();
        CompoundButton push = settings.findViewById(R.id.toggleButton);
        // With no saved value the switch starts on, which matches the default of 1 read below.
        assertTrue(push.isChecked()); // on when never set
        push.performClick();
        // The preference only changes after the server accepts the switch, so the test waits for
        // it to become 0.
        waitFor(() -> SharedPrefs.getInt("isPUSH", 1) == 0);
        // A new settings screen reads the saved 0 and shows the switch off.
        assertFalse(((CompoundButton) settings().findViewById(R.id.toggleButton)).isChecked());
    }

    @Test
    public void clearingTheCacheEmptiesItAndShowsTheNewSize() throws Exception {
        // The cache lives on external storage, so the storage must report mounted and the write
        // permission must be granted before the screen measures it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        File cached = new File(Environment.getExternalStorageDirectory(), "/example/gallery/cache/a.jpg");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 2048 zero bytes make the cache 2048 / 1024 = 2 KB, shown with two decimals as
            // 2.00KB.
            out.write(new byte[2048]);
        }
        SettingActivity settings = settings();
        TextView size = settings.findViewById(R.id.tv_my_memory);
        waitFor(() -> "2.00KB".equals(size.getText().toString()));
        settings.findViewById(R.id.ll_clear_memory).performClick();
        confirm();
        // After clearing, the size is measured again and shown as 0B, and the file itself must be
        // gone.
        waitFor(() -> "0B".equals(size.getText().toString()));
        assertFalse(cached.exists());
    }

    @Test
    public void checkUpdateSaysTheAppIsTheNewest() throws Exception {
        settings().findViewById(R.id.ll_check_update).performClick();
        waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void logoutEndsTheSignInOfBothVersions() throws Exception {
        // Signs in directly through the service so that the account rows are visible.
        UserInfoMapper.saveLoginUser(ApiClient.getService().passportLogin("13800138000", "123456").toBlocking().single());
        assertTrue(SharedPrefs.isLogin());
        SettingActivity settings = settings();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.ll_account_setting).getVisibility());
        settings.findViewById(R.id.ll_exit).performClick();
        confirm();
        // Runs the work queued by confirming before the sign-in state is checked.
        ShadowLooper.idleMainLooper();
        // Both the LocalCache sign-in and the SharedPrefs one are cleared by a single logout.
        assertFalse(LocalCache.isLoggedIn());
        assertFalse(SharedPrefs.isLogin());
        assertEquals(View.GONE, settings.findViewById(R.id.ll_account_setting).getVisibility());
        // A new screen also hides the account row, so the logout is stored rather than only drawn.
        assertEquals(View.GONE, settings().findViewById(R.id.ll_account_setting).getVisibility());
    }
}

/*
 * Robolectric tests drive the drawer's account centre and the profile screens it opens, against
 * the test server behind ApiClient and TestApp.server. A test signs in through the real login call
 * when it needs a session, builds MainActivity, posts a CenterFragmentEvent and reads views from
 * the CenterFragment. Clicks only record the Intent they start, so clickAndNext collects that
 * Intent and the test builds the next Activity from it by hand, asserting the target class first.
 * Asynchronous work such as network calls, SMS codes and dialogs is awaited with waitFor. Each
 * outcome is checked on screen and then again by asking the server directly, e.g. profile() after
 * a rename.
 */
package com.evberia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.Welbevel.R;

import com.evberia.app.LocalCache;
import com.evberia.center.CenterFragment;
import com.evberia.center.CenterInfoActivity;
import com.evberia.center.CenterWebActivity;
import com.evberia.center.ModifyPhoneActivity;
import com.evberia.center.ModifyPwdActivity;
import com.evberia.center.ModifyUserNameActivity;
import com.evberia.center.SystemMsgActivity;
import com.evberia.center.VerifyPhoneActivity;
import com.evberia.event.CenterFragmentEvent;
import com.evberia.net.ApiClient;
import com.evberia.net.ApiException;
import com.evberia.login.LoginActivity;
import com.evberia.splash.SplashActivity;
import com.evberia.ui.activity.MainActivity;
import com.evberia.utils.UserInfoMapper;
import com.evberia.web.CommonWebViewActivity;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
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

/** The account centre in the drawer (CenterFragment) and the profile screens it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class CenterTest {

    /**
     * Polls done for up to five seconds of real time and fails the test if it never holds. Each
     * round runs 50 ms of main-looper work, then sleeps 20 ms so background threads can finish
     * calls whose results are posted back to the main thread.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        boolean ok = false;
        // The assignment inside the condition keeps the last result for the assert below. The
        // check runs before the first idle, so a condition that already holds returns at once.
        for (long t0 = System.currentTimeMillis(); !(ok = done.getAsBoolean()) && System.currentTimeMillis() - t0 < 5000; ) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue(ok);
    }

    /** Signs 13800138000 in as LoginActivity does. */
    private static void signIn() {
        // toBlocking().single() makes the login call synchronous on the test thread, so the user
        // is saved before any Activity is built. If the call errors, it throws and the test fails
        // here.
        UserInfoMapper.saveLoginUser(ApiClient.getService().passportLogin("13800138000", "123456").toBlocking().single());
    }

    private static MainActivity openDrawer() {
        // setup() takes the Activity through create, start and resume, so its views and fragments
        // exist when the method returns.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EventBus.getDefault().post(new CenterFragmentEvent());
        // Runs whatever the post queued on the main looper, so the drawer reflects the event
        // before a test reads it.
        ShadowLooper.idleMainLooper();
        return main;
    }

    private static View drawer(MainActivity main, int id) {
        // Looks views up inside the CenterFragment's own view rather than the Activity. If the
        // fragment is absent or has no view yet, this throws a NullPointerException.
        return ((CenterFragment) main.getSupportFragmentManager().findFragmentById(R.id.centerFragment)).getView().findViewById(id);
    }

    /** Clicks a view and waits for the Activity that the click starts (from a or from the app). */
    private static Intent clickAndNext(Activity a, int id) throws InterruptedException {
        // Resolves the id in the Activity's layout. It suits screens whose clickable rows belong
        // to the Activity itself rather than to a fragment.
        return clickAndNext(a, a.findViewById(id));
    }

    private static Intent clickAndNext(Activity a, View v) throws InterruptedException {
        v.performClick();
        // A one-element array lets the lambda store the Intent it finds, because a lambda can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        // Checks the Activity's shadow first and then the Application's, since the click may start
        // the screen from either context. getNextStartedActivity also removes the Intent it
        // returns, so a second click in the same test sees only its own Intent.
        waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null
                || (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The avatar row of the drawer opens the profile screen, which loads the profile. */
    private static CenterInfoActivity openCenterInfo(MainActivity main) throws InterruptedException {
        // The avatar row lives in the drawer fragment, so it is found with drawer() and clicked
        // through the View overload.
        Intent intent = clickAndNext(main, drawer(main, R.id.rlAvatar));
        assertEquals(CenterInfoActivity.class.getName(), intent.getComponent().getClassName());
        CenterInfoActivity info = Robolectric.buildActivity(CenterInfoActivity.class, intent).setup().get();
        // A non-empty user name is the sign that the profile request has answered and filled the
        // screen.
        waitFor(() -> ((TextView) info.findViewById(R.id.tvUserName)).getText().length() > 0);
        return info;
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Checking the class name first makes a wrong route fail with both class names, not later
        // with a missing view.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Asks for the SMS code on the phone check, enters it and returns the screen it opens. */
    private static Intent verifyPhone(VerifyPhoneActivity verify, String phone) throws InterruptedException {
        // The click asks the server to send a code to the phone. The wait ends once the test
        // server has recorded a code for that number.
        verify.findViewById(R.id.btnVerifyCode).performClick();
        waitFor(() -> TestApp.server.lastCode(phone) != null);
        ((TextView) verify.findViewById(R.id.etVerifyCode)).setText(TestApp.server.lastCode(phone));
        // tvRight submits the code. The returned Intent is the screen that the verify screen moves
        // on to.
        return clickAndNext(verify, R.id.tvRight);
    }

    private static void confirmLatestDialog() throws InterruptedException {
        // Waits for a shown dialog built from the app's own layout, identified by
        // tv_dialog_negative. A dialog that is still being shown, or that uses another layout, is
        // skipped over.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_negative) != null);
        TextView confirm = ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_negative);
        // In this layout the view with the negative id carries the confirm label, so clicking it
        // accepts the action.
        assertEquals("确定", confirm.getText().toString());
        confirm.performClick();
    }

    private static void write(File f, byte[] bytes) throws Exception {
        // Creates the missing parent folders, e.g. the nested cache folders under external
        // storage. try-with-resources closes the stream even if the write fails.
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(bytes);
        }
    }

    private static String shownMessage(Activity a) {
        TextView msg = a.getWindow().getDecorView().findViewById(R.id.tv_msg);
        // Returns null until a view with id tv_msg is attached somewhere in the window. A poll can
        // therefore wait on it becoming non-null.
        return msg == null ? null : msg.getText().toString();
    }

    @Test
    public void signedInUserRenamesThemselfAndTheDrawerShowsTheNewName() throws Exception {
        signIn();
        MainActivity main = openDrawer();
        // After signIn the drawer shows the cached user name, and the login button below is
        // hidden.
        assertEquals(LocalCache.getUsername(), ((TextView) drawer(main, R.id.tvNickname)).getText().toString());
        assertEquals(View.GONE, drawer(main, R.id.tvLogin).getVisibility());

        CenterInfoActivity info = openCenterInfo(main);
        TextView name = info.findViewById(R.id.tvUserName);
        // The profile masks the phone number, keeping its first three and last four digits:
        // 13800138000 is shown as 138****8000.
        assertEquals("138****8000", ((TextView) info.findViewById(R.id.tvPhoneNum)).getText().toString());

        Intent rename = clickAndNext(info, R.id.rlUserName);
        // The rename screen is handed the current name in the "username" extra.
        assertEquals(name.getText().toString(), rename.getStringExtra("username"));
        ModifyUserNameActivity edit = Robolectric.buildActivity(ModifyUserNameActivity.class, rename).setup().get();
        ((TextView) edit.findViewById(R.id.etModifyName)).setText("新名字");
        edit.findViewById(R.id.tvRight).performClick();
        // The edit screen finishes only after the save, so waiting on isFinishing also waits for
        // the request.
        waitFor(edit::isFinishing);

        // The drawer of the same MainActivity shows the new name without being rebuilt.
        assertEquals("新名字", ((TextView) drawer(main, R.id.tvNickname)).getText().toString());
        assertEquals("新名字", ApiClient.getService().profile().toBlocking().single().getUserInfo().getUsername());
    }

    @Test
    public void passwordChangeWithTwoDifferentEntriesIsRefused() throws Exception {
        Crouton.cancelAllCroutons(); // one left from an earlier test in Crouton's static queue holds up the next
        signIn();
        // Type 2 is the value the profile's password row sends, as the password-change test below
        // asserts.
        ModifyPwdActivity pwd = Robolectric.buildActivity(ModifyPwdActivity.class,
                new Intent().putExtra("type", 2)).setup().get();
        ((TextView) pwd.findViewById(R.id.etModifyPwdOne)).setText("abc123");
        ((TextView) pwd.findViewById(R.id.etModifyPwdTwo)).setText("abc124");
        pwd.findViewById(R.id.tvRight).performClick();
        waitFor(() -> shownMessage(pwd) != null);
        // Two different entries give the phone_and_code message, the screen stays open, and no
        // request changes the password.
        assertEquals(pwd.getString(R.string.phone_and_code), shownMessage(pwd));
        assertFalse(pwd.isFinishing());
        // the old password still signs in
        assertEquals("13800138000", ApiClient.getService().passportLogin("13800138000", "123456").toBlocking().single().getTel());
    }

    @Test
    public void aNewStartKeepsTheSignIn_logoutClearsTheUserAndTheDrawerShowsTheSignedOutState() throws Exception {
        signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
        // Building SplashActivity runs the app's start-up path.
        Robolectric.buildActivity(SplashActivity.class).setup(); // the start drops the session cookies
        // The profile call still answers for the account afterwards, so the sign-in survives the
        // start.
        assertEquals("13800138000", ApiClient.getService().profile().toBlocking().single().getTel());
        MainActivity main = openDrawer();
        drawer(main, R.id.tvBtnExit).performClick();
        confirmLatestDialog();
        // Logout runs asynchronously after the confirm, so the test waits until LocalCache reports
        // no user.
        waitFor(() -> !LocalCache.isLoggedIn());
        assertEquals(View.VISIBLE, drawer(main, R.id.tvLogin).getVisibility());
        assertEquals(View.GONE, drawer(main, R.id.rlAvatar).getVisibility());
        assertEquals(View.GONE, drawer(main, R.id.tvBtnExit).getVisibility());
        try {
            // The server now refuses the profile call, which surfaces as an ApiException whose
            // detail is the server's "log in first" message.
            ApiClient.getService().profile().toBlocking().single();
            fail();
        } catch (ApiException e) {
            assertEquals("请先登录", e.getDetail());
        }
    }

    @Test
    public void changingThePhoneChecksTheOldNumberThenBindsTheNewOne() throws Exception {
        signIn();
        CenterInfoActivity info = openCenterInfo(openDrawer());
        // The phone row first opens VerifyPhoneActivity, which checks the current number by SMS
        // code before the new number can be entered.
        VerifyPhoneActivity verify = start(VerifyPhoneActivity.class, clickAndNext(info, R.id.rlPhone));
        ModifyPhoneActivity modify = start(ModifyPhoneActivity.class, verifyPhone(verify, "13800138000"));
        ((TextView) modify.findViewById(R.id.etModifyPhoneNum)).setText("13900005678");
        // The new number gets its own code, sent to and read back for that number.
        modify.findViewById(R.id.btnModifyCode).performClick();
        waitFor(() -> TestApp.server.lastCode("13900005678") != null);
        ((TextView) modify.findViewById(R.id.etModifyCode)).setText(TestApp.server.lastCode("13900005678"));
        modify.findViewById(R.id.tvRight).performClick();
        waitFor(modify::isFinishing);
        // Binding the new number also closes the verify screen beneath it.
        assertTrue(verify.isFinishing());
        TextView shown = info.findViewById(R.id.tvPhoneNum);
        // The profile screen refreshes the masked number, so 13900005678 shows as 139****5678.
        waitFor(() -> "139****5678".equals(shown.getText().toString()));
        assertEquals("13900005678", ApiClient.getService().profile().toBlocking().single().getUserInfo().getMobile());
    }

    @Test
    public void passwordChangeAfterThePhoneCheckSetsTheNewPassword() throws Exception {
        signIn();
        CenterInfoActivity info = openCenterInfo(openDrawer());
        Intent check = clickAndNext(info, R.id.rlPwd);
        // The password row also goes through VerifyPhoneActivity. With type 2, an accepted code
        // leads on to ModifyPwdActivity instead of ModifyPhoneActivity.
        assertEquals(2, check.getIntExtra("type", 0));
        ModifyPwdActivity pwd = start(ModifyPwdActivity.class, verifyPhone(start(VerifyPhoneActivity.class, check), "13800138000"));
        ((TextView) pwd.findViewById(R.id.etModifyPwdOne)).setText("abc123");
        ((TextView) pwd.findViewById(R.id.etModifyPwdTwo)).setText("abc123");
        pwd.findViewById(R.id.tvRight).performClick();
        waitFor(pwd::isFinishing);
        // Logging in with the new password succeeding proves the server stored it.
        assertEquals("13800138000", ApiClient.getService().passportLogin("13800138000", "abc123").toBlocking().single().getTel());
    }

    @Test
    public void avatarPickedFromTheGalleryIsUploaded() throws Exception {
        signIn();
        CenterInfoActivity info = openCenterInfo(openDrawer());
        File picked = new File(info.getCacheDir(), "picked.png");
        write(picked, Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==", 0));
        // Makes the gallery picker return this file instead of asking for a choice.
        RxGalleryFinal.setNextPickedFile(picked);
        // The avatar row opens a choice sheet as a PopupWindow, found through the Application's
        // shadow.
        info.findViewById(R.id.rlAvatar).performClick();
        PopupWindow[] sheet = new PopupWindow[1];
        waitFor(() -> (sheet[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null);
        sheet[0].getContentView().findViewById(R.id.second_option).performClick(); // the gallery
        // The upload is asynchronous; it has ended once the cached avatar URL points at the
        // server's stored avatar path.
        waitFor(() -> LocalCache.getAvatarSize1().endsWith("avatar/10001_1.jpg"));
        assertEquals(LocalCache.getAvatarSize1(),
                ApiClient.getService().profile().toBlocking().single().getUserInfo().getAvatar().getSize1());
    }

    /** The camera path: the photo goes to uCrop under uCrop's own keys, and uCrop's output is uploaded. */
    @Test
    public void avatarTakenWithTheCameraIsCroppedByUCropThenUploaded() throws Exception {
        signIn();
        // Camera permission and mounted external storage are both set before the camera option is
        // used.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CenterInfoActivity info = openCenterInfo(openDrawer());
        byte[] png = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==", 0);
        File photo = new File(info.getCacheDir(), "photo.png");
        write(photo, png);
        info.findViewById(R.id.rlAvatar).performClick();
        PopupWindow[] sheet = new PopupWindow[1];
        waitFor(() -> (sheet[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null);
        // The first option of the sheet starts the camera, and that Intent is kept to answer it
        // below.
        Intent camera = clickAndNext(info, sheet[0].getContentView().findViewById(R.id.first_option));
        RxGalleryFinal.setNextPickedFile(photo); // the photo the camera took
        // The camera result carries no data. The app locates the photo itself, which the hook set
        // above supplies.
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        // The camera result leads the app to start the uCrop screen for a result, and that Intent
        // is popped here.
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(Uri.fromFile(photo), crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        // Comparing the X/Y ratio to exactly 1 checks for a square crop, whatever scale the two
        // numbers use: 1:1 and 100:100 both pass.
        assertEquals(1f, crop.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f) / crop.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f), 0f);
        Uri cropped = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // The test writes the cropped file at the output URI the app chose, standing in for the
        // crop screen.
        write(new File(cropped.getPath()), png); // what uCrop writes
        // The crop result returns the output URI under uCrop's key, and the app uploads the file
        // at that URI.
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        waitFor(() -> LocalCache.getAvatarSize1().endsWith("avatar/10001_1.jpg"));
    }

    @Test
    public void unreadMarkGoesWhenTheMessagesAreOpenedAndEachMessageOpensItsTarget() throws Exception {
        signIn();
        MainActivity main = openDrawer();
        View mark = drawer(main, R.id.ivSystemMessage);
        // The unread mark appears only after the app has asked the server for new messages, so the
        // test waits for it.
        waitFor(() -> mark.getVisibility() == View.VISIBLE);
        SystemMsgActivity msgs = start(SystemMsgActivity.class, clickAndNext(main, drawer(main, R.id.rlSystemMessage)));
        // Opening the message list hides the mark straight away, before the list has loaded.
        assertEquals(View.GONE, mark.getVisibility());
        RecyclerView list = msgs.findViewById(R.id.mRecyclerView);
        // Row 1 laid out means the list has loaded at least two messages.
        waitFor(() -> list.getLayoutManager().findViewByPosition(1) != null);
        // Loading the list also marks the messages read on the server.
        assertEquals(0, ApiClient.getService().checkNewData().toBlocking().single().getHasNewPushMsg());

        // The first message opens a session by its code. The second opens a web page whose URL
        // ends in the message's own path.
        Intent session = clickAndNext(msgs, list.getLayoutManager().findViewByPosition(0));
        assertEquals("S01", session.getStringExtra("sessionCode"));
        Intent link = clickAndNext(msgs, list.getLayoutManager().findViewByPosition(1));
        assertEquals(CommonWebViewActivity.class.getName(), link.getComponent().getClassName());
        assertTrue(link.getStringExtra("url").endsWith("msg/M2"));
    }

    @Test
    public void clearCacheShowsTheCacheSizeAndDeletesItAfterTheConfirm() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        // The file is placed in the gallery cache folder under external storage, the folder whose
        // size the drawer reports.
        File cached = new File(Environment.getExternalStorageDirectory(), "/example/gallery/cache/a.jpg");
        write(cached, new byte[2048]);
        MainActivity main = openDrawer();
        TextView size = (TextView) drawer(main, R.id.tvCache);
        // 2048 bytes are shown as 2048 / 1024 = 2, with two decimals and a KB unit.
        waitFor(() -> "2.00KB".equals(size.getText().toString()));
        drawer(main, R.id.rlClearCache).performClick();
        confirmLatestDialog();
        // An empty cache is shown as 0.0B, and the file is gone from disk.
        waitFor(() -> "0.0B".equals(size.getText().toString()));
        assertFalse(cached.exists());
    }

    @Test
    public void aboutAndFeedbackOpenTheCentreWebPages() throws Exception {
        MainActivity main = openDrawer();
        // Both rows open CenterWebActivity; only the page loaded into its WebView differs.
        CenterWebActivity about = start(CenterWebActivity.class, clickAndNext(main, drawer(main, R.id.rlAboutUs)));
        assertEquals("http://site.example/mobile/about.php", shadowOf((WebView) about.findViewById(R.id.webView)).getLastLoadedUrl());
        CenterWebActivity feedback = start(CenterWebActivity.class, clickAndNext(main, drawer(main, R.id.rlFeedback)));
        assertEquals("http://support.example/suggest.php", shadowOf((WebView) feedback.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void onlineAuctionAsksToLogInThenOpensTheWebViewWithAToken() throws Exception {
        MainActivity main = openDrawer();
        // When signed out, the auction row sends the user to LoginActivity instead of the web
        // view.
        Intent login = clickAndNext(main, drawer(main, R.id.rlOnlineAuction));
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Signing in through the API leaves the same MainActivity to pick up the session on the
        // next click.
        signIn();
        Thread.sleep(1100); // the row ignores a second click within a second
        Intent web = clickAndNext(main, drawer(main, R.id.rlOnlineAuction));
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The web view's URL is the portal's token address, carrying a token that starts with the
        // user's id.
        assertTrue(web.getStringExtra("url").startsWith("http://passport.auction-portal.example/token?"));
        assertTrue(web.getStringExtra("url").contains("&token=10001-"));
    }

    @Test
    public void checkUpdateSaysTheAppIsTheNewest() throws Exception {
        MainActivity main = openDrawer();
        drawer(main, R.id.rlUpdate).performClick();
        // The update check answers with a toast, so the test polls for that toast's text.
        waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }
}

/*
 * Drives the older account activities under Robolectric against TestApp.server. Each test builds a
 * screen, types into its EditTexts, clicks its buttons and then waits for the outcome. waitFor
 * polls a condition while idling the main looper, so replies posted back to the main thread are
 * handled. next() catches the activity a screen asked Android to start, and the test then builds
 * that screen itself from the same intent. Several tests finish by calling ApiClient's service,
 * checking that what the older screens did holds for the current client's requests too.
 */
package com.evberia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.Welbevel.R;

import com.evberia.ac.AddPlanActivity;
import com.evberia.ac.AuctionSpecialActivity;
import com.evberia.ac.LoginActivity;
import com.evberia.ac.MyTripActivity;
import com.evberia.ac.OneDayPlanActivity;
import com.evberia.ac.QQLoginActivity;
import com.evberia.ac.RegisterActivity;
import com.evberia.ac.RegisterGetCodeActivity;
import com.evberia.ac.ScanHistoryActivity;
import com.evberia.ac.UserInfoActivity;
import com.evberia.app.LocalCache;
import com.evberia.model.entity.LoginInfo;
import com.evberia.net.ApiClient;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import antistatic.spinnerwheel.MonthDayTimeWheel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The older version's account screens, started by intent: sign-in, QQ, registration, trips, scan history. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class OlderAccountTest {

    /**
     * Polls done for up to 5000 ms, fails the test if it never held, and idles the main looper for
     * 50 ms plus a 20 ms sleep between tries. The result is assigned inside the loop condition, so
     * a check that turns true on the last try still passes.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        boolean ok = false;
        for (long t0 = System.currentTimeMillis(); !(ok = done.getAsBoolean()) && System.currentTimeMillis() - t0 < 5000; ) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue(ok);
    }

    /** The next screen started, as Android would be asked to start it. */
    private static Intent next() throws InterruptedException {
        // A one-element array lets the lambda store its result, since a lambda can only capture
        // effectively final locals. getNextStartedActivity removes the intent from the queue, so
        // the first non-null value must be kept.
        Intent[] got = new Intent[1];
        waitFor(() -> (got[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return got[0];
    }

    /**
     * setText writes the text directly without key events, so any TextWatchers on the field still
     * fire.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Whether the dialog on top shows the message. */
    private static boolean dialogSays(String message) {
        // The latest dialog may already be dismissed, which is why isShowing is checked. The
        // message is read from the dialog's tv_dialog_title view.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && message.equals(((TextView) d.findViewById(R.id.tv_dialog_title)).getText().toString());
    }

    /** Whether a visible view under v shows the text. */
    private static boolean shows(View v, String text) {
        // Both GONE and INVISIBLE views are rejected, so text under a hidden parent never counts
        // as shown.
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            // Searches depth first and stops at the first visible match.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /**
     * Builds a fresh LoginActivity, fills both fields and clicks login, but does not wait. Callers
     * wait on isFinishing for success, or on the dialog for a refusal.
     */
    private static LoginActivity signIn(String name, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edit_login_name, name);
        type(login, R.id.edit_login_password, password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void signInWithAWrongPasswordIsRefused_theRightOneSignsInBothVersions() throws Exception {
        LoginActivity login = signIn("13800138000", "000000");
        // The refusal shows up as the dialog's text, not as a closed screen.
        waitFor(() -> dialogSays("账号或密码错误"));
        assertFalse(login.isFinishing());
        assertFalse(LocalCache.isLoggedIn());

        // The name field also accepts a username instead of a phone number.
        LoginActivity again = signIn("藏家小王", "123456");
        // LoginActivity finishes itself on success, so isFinishing marks a completed sign-in.
        waitFor(again::isFinishing);
        assertTrue(LocalCache.isLoggedIn());
        // one session cookie: the current version's requests are the signed-in user's
        assertEquals("藏家小王", ApiClient.getService().profile().toBlocking().single().getUsername());
    }

    @Test
    public void registrationWithTheSentCodeMakesASignedInUser_aWrongCodeIsRefused() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.edit_phone, "13912345678");
        register.findViewById(R.id.btn_getcode).performClick();
        // The code screen is opened as an intent, which next() catches.
        Intent toCode = next();
        assertEquals(RegisterGetCodeActivity.class.getName(), toCode.getComponent().getClassName());
        assertEquals("8765", TestApp.server.lastCode("13912345678")); // the last four digits reversed

        // Built from the caught intent so the extras the code screen reads come along.
        RegisterGetCodeActivity code = Robolectric.buildActivity(RegisterGetCodeActivity.class, toCode).setup().get();
        // The code is typed into the box that reuses the edit_phone id.
        type(code, R.id.edit_phone, "0000");
        code.findViewById(R.id.btn_getcode).performClick();
        waitFor(() -> dialogSays("验证码错误"));
        code.findViewById(R.id.btn_sendAgain).performClick(); // the resend shares the path: the screen stays
        // Idles about 2 s in fixed steps instead of calling waitFor. The check below is that
        // nothing gets started, and waitFor can only wait for something to become true.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        // Null means neither the wrong code nor the resend opened another screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        type(code, R.id.edit_phone, "8765");
        code.findViewById(R.id.btn_getcode).performClick();
        Intent toInfo = next();
        assertEquals(UserInfoActivity.class.getName(), toInfo.getComponent().getClassName());
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, toInfo).setup().get();
        type(info, R.id.username, "新藏家");
        type(info, R.id.userpassword, "abc123");
        info.findViewById(R.id.btn_done).performClick();
        waitFor(info::isFinishing);
        // The code screen finishes together with the info screen, not only the screen that was
        // clicked.
        assertTrue(code.isFinishing()); // the whole registration closes
        assertTrue(LocalCache.isLoggedIn());

        // Signing in through the current client with the name and password chosen proves the
        // account was created under the registered phone.
        LoginInfo user = ApiClient.getService().passportLogin("新藏家", "abc123").toBlocking().single();
        assertEquals("13912345678", user.getTel());
    }

    @Test
    public void aPhotoTakenForTheAvatarWhileRegisteringIsSentAndTheNewAccountCarriesIt() throws Exception {
        // Storage is reported as mounted before the camera path below runs.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.edit_phone, "13912340000");
        register.findViewById(R.id.btn_getcode).performClick();
        // The code the server recorded for the phone is read back, so the test does not depend on
        // how it is derived.
        RegisterGetCodeActivity code = Robolectric.buildActivity(RegisterGetCodeActivity.class, next()).setup().get();
        type(code, R.id.edit_phone, TestApp.server.lastCode("13912340000"));
        code.findViewById(R.id.btn_getcode).performClick();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, next()).setup().get();

        info.findViewById(R.id.userinfo_avatar).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.first_option).performClick(); // the camera
        // The avatar screen asks for the camera through startActivityForResult, and Robolectric
        // records that request here.
        ShadowActivity.IntentForResult camera = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // These bytes are written as the photo and later compared byte for byte with what the
        // avatar URL serves.
        byte[] png = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==", 0);
        // EXTRA_OUTPUT names the file the screen expects the photo in.
        File photo = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(png); // what the camera writes
        }
        // Delivers RESULT_OK with no data intent, as a camera does when it has written to
        // EXTRA_OUTPUT, so the screen reads the file.
        shadowOf(info).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ImageView avatar = info.findViewById(R.id.userinfo_avatar);
        waitFor(() -> avatar.getDrawable() != null); // shown, and sent
        for (int i = 0; i < 20; i++) { // the upload's reply: a refusal would show its dialog
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        // getLatestDialog returns the last dialog shown, so a refusal dialog from the upload would
        // be this one, and it would still be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        type(info, R.id.username, "拍照藏家");
        type(info, R.id.userpassword, "abc123");
        info.findViewById(R.id.btn_done).performClick();
        waitFor(info::isFinishing);
        // Reads the avatar URL the server stored for the signed-in user through the current
        // client.
        String url = ApiClient.getService().profile().toBlocking().single().getUserInfo().getAvatar().getSize1();
        // The URL is passed as the assertion message, so a failure shows it.
        assertTrue(url, url.endsWith("_1.jpg"));
        try (InputStream in = new URL(url).openStream()) {
            // readAllBytes fetches the whole reply, which must equal the bytes the camera wrote.
            assertArrayEquals(png, in.readAllBytes());
        }
    }

    @Test
    public void anUnboundQqAccountIsBoundToTheAccountEntered() throws Exception {
        // Registering a package under the QQ package name with the shadow package manager makes
        // the app see QQ as installed.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.ll_qqlogin).performClick();
        Intent toBind = next();
        assertEquals(QQLoginActivity.class.getName(), toBind.getComponent().getClassName());
        // Tapping QQ sign-in leads to the bind screen and does not sign anyone in yet.
        assertFalse(LocalCache.isLoggedIn());

        QQLoginActivity bind = Robolectric.buildActivity(QQLoginActivity.class, toBind).setup().get();
        // The name box starts filled, and that text is checked before it is overwritten.
        assertEquals("QQ用户", ((TextView) bind.findViewById(R.id.qq_login_name)).getText().toString());
        type(bind, R.id.qq_login_name, "13800138000");
        type(bind, R.id.qq_login_pwd, "123456");
        bind.findViewById(R.id.btn_bindqq).performClick();
        waitFor(bind::isFinishing);
        assertTrue(LocalCache.isLoggedIn());
        // the current version's QQ sign-in finds the account the QQ user is now bound to
        LoginInfo user = ApiClient.getService().isFirstLogin(1, "{\"openid\":\"qq-user\"}").toBlocking().single();
        assertEquals(0, user.getIsfirst());
        assertEquals("13800138000", user.getTel());
    }

    @Test
    public void aSessionPlannedFromItsScreenShowsInMyTripOnThatDayAndInTheOneDayPlan() throws Exception {
        // Signs in and waits for the login screen to close before the session screen is built.
        waitFor(signIn("13800138000", "123456")::isFinishing);
        AuctionSpecialActivity session = Robolectric.buildActivity(AuctionSpecialActivity.class,
                new Intent().putExtra("SessionCode", "S03")).setup().get();
        View buttons = session.findViewById(R.id.commonGroupButtonView);
        // The group's buttons are only added once the session has loaded, so the test waits for
        // the tagged view.
        waitFor(() -> buttons.findViewWithTag("plan") != null);
        buttons.findViewWithTag("plan").performClick();
        // The session screen starts the plan screen for a result, and the plan screen is built
        // from that recorded intent.
        AddPlanActivity plan = Robolectric.buildActivity(AddPlanActivity.class,
                shadowOf(session).getNextStartedActivityForResult().intent).setup().get();
        plan.findViewById(R.id.btnAdd).performClick(); // now is outside the session's day
        // The add was refused, so the screen stays open.
        assertFalse(plan.isFinishing());
        MonthDayTimeWheel wheel = plan.findViewById(R.id.monthDayTimeWheel);
        // The date is parsed in the JVM's default time zone. The same wall-clock time is later
        // read back as "10:00".
        wheel.setDate(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse("2025-06-25 10:00"));
        wheel.onValueChange(null, 0, 0); // the wheels turned to that day's 10 o'clock
        type(plan, R.id.etRemark, "看预展");
        plan.findViewById(R.id.btnAdd).performClick();
        waitFor(plan::isFinishing);
        // The extra defaults to false, so a result without isAdd fails here.
        assertTrue(shadowOf(plan).getResultIntent().getBooleanExtra("isAdd", false));

        MyTripActivity trip = Robolectric.buildActivity(MyTripActivity.class).setup().get();
        ViewGroup box = trip.findViewById(R.id.layout_calendar);
        // The calendar is the first child of layout_calendar.
        MaterialCalendarView calendar = (MaterialCalendarView) box.getChildAt(0);
        waitFor(() -> calendar.getVisibility() == View.VISIBLE);
        // Steps back one month at a time until the header shows the wanted month. The cap of 240
        // steps, about 20 years, ends the loop if the header never matches.
        for (int back = 0; back < 240 && !shows(calendar, "2025年6月"); back++) {
            ((ViewGroup) calendar.getChildAt(0)).getChildAt(0).performClick(); // the month before
        }
        clickDay(calendar, "25");
        View dayView = trip.findViewById(R.id.container);
        // The plan's time and remark appear under the same day as the session's name.
        waitFor(() -> shows(dayView, "海上2025春季艺术品拍卖会"));
        assertTrue(shows(dayView, "10:00"));
        assertTrue(shows(dayView, "看预展"));

        // OneDayPlanActivity is started with a date extra that includes seconds, unlike the
        // wheel's format.
        Intent oneDay = new Intent(RuntimeEnvironment.getApplication(), OneDayPlanActivity.class)
                .putExtra("date", "2025-06-25 10:00:00");
        OneDayPlanActivity dayPlan = Robolectric.buildActivity(OneDayPlanActivity.class, oneDay).setup().get();
        waitFor(() -> shows(dayPlan.findViewById(R.id.container), "海上2025春季艺术品拍卖会"));
    }

    /** Taps the day of the month shown (the days of other months are blank). */
    private static void clickDay(MaterialCalendarView calendar, String dayOfMonth) {
        // Starts at child 2. Child 0 holds the month header used above, and the rows after child 1
        // are read as weeks of day cells.
        for (int row = 2; row < calendar.getChildCount(); row++) {
            ViewGroup week = (ViewGroup) calendar.getChildAt(row);
            for (int i = 0; i < week.getChildCount(); i++) {
                TextView cell = (TextView) week.getChildAt(i);
                // Other months' days are blank, so the first cell with this text belongs to the
                // month shown.
                if (dayOfMonth.equals(cell.getText().toString())) {
                    cell.performClick();
                    return;
                }
            }
        }
        // Fails the test if no cell in the shown month has this day.
        throw new AssertionError("no day " + dayOfMonth);
    }

    @Test
    public void theScanHistoryListsTheUsersScannedArts() throws Exception {
        waitFor(signIn("13800138000", "123456")::isFinishing);
        ScanHistoryActivity history = Robolectric.buildActivity(ScanHistoryActivity.class).setup().get();
        View pages = history.findViewById(R.id.viewpager);
        // The scanned art's title has to appear in a visible view somewhere in the pager.
        waitFor(() -> shows(pages, "齐白石 虾趣图 镜心"));
    }
}

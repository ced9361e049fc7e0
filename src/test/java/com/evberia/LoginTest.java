/*
 * Tests the login flows by building each activity with Robolectric and driving its views: phone
 * code, voice code, account and password, third-party login with phone binding, and password
 * reset. @Before clears LocalCache and the Crouton queue, so each test starts signed out with no
 * leftover message. Codes are read from the test server with lastCode rather than guessed. When
 * one screen starts another, next() polls for the queued intent and the test builds that activity
 * from it. The earlier activity objects are kept so that their isFinishing state can be checked
 * afterwards.
 */
package com.evberia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.Welbevel.R;

import com.evberia.app.LocalCache;
import com.evberia.login.AccountBindActivity;
import com.evberia.login.AccountBindCheckActivity;
import com.evberia.login.ForgetPwdActivity;
import com.evberia.login.LoginActivity;
import com.evberia.model.entity.LoginInfo;
import com.evberia.net.ApiClient;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Login by phone code, by account and password, by QQ with a phone bound to it; password reset. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class LoginTest {

    /**
     * Pumps the main looper in 50 ms slices with 20 ms real sleeps, for up to five seconds. It
     * does not fail on a timeout; the assertions that follow do.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (long t0 = System.currentTimeMillis(); !done.getAsBoolean() && System.currentTimeMillis() - t0 < 5000; ) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** Whether a view on the screen (such as the message bar) shows the text. */
    private static boolean shown(Activity a, String text) {
        // Searches from the decor view, so message bars added to the window are found as well as
        // the layout's own views.
        return shows(a.getWindow().getDecorView(), text);
    }

    private static boolean shows(View v, String text) {
        // Requires exact equality of the whole text. Visibility is not checked, so a hidden view
        // holding the text also counts.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    private static TextView view(Activity a, int id) {
        // The return type drives findViewById's generic cast. The ids used are EditTexts and
        // buttons, which are TextViews; another view type would throw ClassCastException.
        return a.findViewById(id);
    }

    private static Intent next() throws InterruptedException {
        Intent[] got = new Intent[1];
        // Accepts a start of any class and returns null after five seconds with nothing queued, so
        // callers assert the class themselves.
        await(() -> (got[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return got[0];
    }

    private static LoginActivity login() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Before
    public void signedOut() {
        // Clearing the local cache signs the user out before every test.
        LocalCache.clear();
        Crouton.cancelAllCroutons(); // the message queue outlives earlier tests' activities
    }

    @Test
    public void phoneLoginWithTheIssuedCodeSignsInAndClosesTheScreen() throws Exception {
        LoginActivity a = login();
        view(a, R.id.etPhone).setText("13900005678");
        view(a, R.id.btnCode).performClick();
        // Once the confirmation shows, the code button counts down with a seconds suffix, and both
        // code buttons stay disabled meanwhile.
        await(() -> shown(a, "验证码已发送"));
        assertTrue(view(a, R.id.btnCode).getText().toString().endsWith("秒"));
        assertFalse(view(a, R.id.btnCode).isEnabled());
        assertFalse(view(a, R.id.tvVoiceVerify).isEnabled());

        // Enters the code the test server issued for this number.
        view(a, R.id.etVerifyCode).setText(TestApp.server.lastCode("13900005678"));
        view(a, R.id.btnLogin).performClick();
        await(a::isFinishing);
        assertTrue(a.isFinishing());
        assertTrue(LocalCache.isLoggedIn());
        assertEquals("用户5678", LocalCache.getUsername());
    }

    @Test
    public void wrongVoiceCodeLeavesTheUserSignedOutWithTheServersMessage() throws Exception {
        LoginActivity a = login();
        view(a, R.id.etPhone).setText("13900001234");
        view(a, R.id.tvVoiceVerify).performClick();
        await(() -> shown(a, "我们将通过电话方式告知您验证码，请注意接听"));
        // The voice path left 4321 as this number's code, so 0000 below must be refused.
        assertEquals("4321", TestApp.server.lastCode("13900001234"));

        view(a, R.id.etVerifyCode).setText("0000");
        view(a, R.id.btnLogin).performClick();
        await(() -> shown(a, "验证码错误"));
        assertTrue(shown(a, "验证码错误"));
        assertFalse(a.isFinishing());
        assertFalse(LocalCache.isLoggedIn());
    }

    @Test
    public void accountAndPasswordSignIn_aWrongPasswordIsRefused() throws Exception {
        LoginActivity a = login();
        // Switches to account and password mode, then waits until its field group is visible.
        view(a, R.id.rbArtron).performClick();
        await(() -> a.findViewById(R.id.llLoginArtron).getVisibility() == View.VISIBLE);
        view(a, R.id.etName).setText("13800138000");
        view(a, R.id.etPassword).setText("000000");
        view(a, R.id.btnLogin).performClick();
        // A wrong password leaves the screen open and the user signed out; the same screen is then
        // reused with the right password.
        await(() -> shown(a, "账号或密码错误"));
        assertTrue(shown(a, "账号或密码错误"));
        assertFalse(LocalCache.isLoggedIn());

        view(a, R.id.etPassword).setText("123456");
        Thread.sleep(1100); // the login button drops clicks within its throttle time
        view(a, R.id.btnLogin).performClick();
        await(a::isFinishing);
        assertTrue(LocalCache.isLoggedIn());
        assertEquals("藏家小王", LocalCache.getUsername());
    }

    @Test
    public void emptyCodeSendsNothing_malformedPhoneIsRefused_clearButtonsEmptyTheirFields() throws Exception {
        LoginActivity a = login();
        view(a, R.id.etPhone).setText("13900001234");
        // The login button is pressed with no code entered. The later check that no wrong-code
        // message shows confirms no verification request reached the server.
        view(a, R.id.btnLogin).performClick(); // no code: no request
        view(a, R.id.etPhone).setText("1390000");
        // A seven-digit number is refused with the wrong-phone message.
        view(a, R.id.btnCode).performClick();
        await(() -> shown(a, "请输入正确的手机号"));
        assertTrue(shown(a, "请输入正确的手机号"));
        assertFalse(shown(a, "验证码错误"));
        assertFalse(a.isFinishing());
        assertFalse(LocalCache.isLoggedIn());

        view(a, R.id.etVerifyCode).setText("1234");
        view(a, R.id.etName).setText("name");
        view(a, R.id.etPassword).setText("secret");
        // Each pair is a clear button and its field; for example, ivCleanPhone must empty etPhone.
        int[][] pairs = {{R.id.ivCleanPhone, R.id.etPhone}, {R.id.ivCleanVor, R.id.etVerifyCode},
                {R.id.ivCleanName, R.id.etName}, {R.id.ivCleanPassword, R.id.etPassword}};
        for (int[] p : pairs) {
            a.findViewById(p[0]).performClick();
            // The lambda captures p, which is effectively final within each pass of the loop.
            await(() -> view(a, p[1]).length() == 0);
            assertEquals("", view(a, p[1]).getText().toString());
        }
    }

    @Test
    public void firstQqLoginBindsAPhoneAndSignsIn() throws Exception {
        LoginActivity a = login();
        a.findViewById(R.id.ivQQ).performClick();
        // The third-party login starts the bind screen as a first login, with thirdType 1.
        Intent bind = next();
        assertEquals(AccountBindActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals(1, bind.getIntExtra("isFirstLogin", 0));
        assertEquals(1, bind.getIntExtra("thirdType", 0));

        AccountBindActivity b = Robolectric.buildActivity(AccountBindActivity.class, bind).setup().get();
        view(b, R.id.etPhone).setText("13900002468");
        view(b, R.id.btnCode).performClick();
        // Waits until the server has issued a code for the number before reading it.
        await(() -> TestApp.server.lastCode("13900002468") != null);
        view(b, R.id.etVerifyCode).setText(TestApp.server.lastCode("13900002468"));
        view(b, R.id.btnLogin).performClick();
        await(b::isFinishing);
        assertTrue(b.isFinishing());
        // Finishing the bind screen also finishes the login screen that started it.
        assertTrue(a.isFinishing());
        assertTrue(LocalCache.isLoggedIn());
        // the QQ account now belongs to that user: the next QQ login is not a first one
        LoginInfo again = ApiClient.getService().isFirstLogin(1, bind.getStringExtra("thirdData")).toBlocking().single();
        assertEquals(0, again.getIsfirst());
        assertEquals("13900002468", again.getTel());
    }

    @Test
    public void phoneBoundToAnotherQqAccountGoesToTheBindCheckWhichSignsInByPhone() throws Exception {
        // Sets up the case through the API: the phone is first registered to another third-party
        // account, using the code just issued for it.
        ApiClient.getService().sendMobileCode(1, "13800138000", 0, 0).toBlocking().single();
        ApiClient.getService().openIdRegister(1, "{\"openid\":\"other\"}", "13800138000",
                TestApp.server.lastCode("13800138000")).toBlocking().single();
        LoginActivity a = login();
        a.findViewById(R.id.ivQQ).performClick();
        AccountBindActivity b = Robolectric.buildActivity(AccountBindActivity.class, next()).setup().get();
        view(b, R.id.etPhone).setText("13800138000");
        // Reuses the code issued during setup; no new code is requested on this screen.
        view(b, R.id.etVerifyCode).setText(TestApp.server.lastCode("13800138000"));
        view(b, R.id.btnLogin).performClick();
        // Because the phone is already bound, the bind screen opens the check screen instead of
        // signing in, so the user is still signed out.
        Intent check = next();
        assertEquals(AccountBindCheckActivity.class.getName(), check.getComponent().getClassName());
        assertFalse(LocalCache.isLoggedIn());

        AccountBindCheckActivity c = Robolectric.buildActivity(AccountBindCheckActivity.class, check).setup().get();
        // Choosing to sign in by phone signs in and finishes both earlier screens.
        c.findViewById(R.id.tvBindLoginModePhone).performClick();
        await(LocalCache::isLoggedIn);
        assertTrue(LocalCache.isLoggedIn());
        assertTrue(a.isFinishing() && b.isFinishing());
        assertEquals("藏家小王", LocalCache.getUsername());
    }

    @Test
    public void passwordResetLetsTheNewPasswordSignIn() throws Exception {
        LoginActivity a = login();
        // Switches to account mode before the forget-password link is tapped.
        view(a, R.id.rbArtron).performClick();
        view(a, R.id.tvForgetPassword).performClick();
        Intent forget = next();
        assertEquals(ForgetPwdActivity.class.getName(), forget.getComponent().getClassName());

        ForgetPwdActivity f = Robolectric.buildActivity(ForgetPwdActivity.class, forget).setup().get();
        view(f, R.id.etPhone).setText("13800138000");
        view(f, R.id.btnCode).performClick();
        await(() -> TestApp.server.lastCode("13800138000") != null);
        view(f, R.id.etVerifyCode).setText(TestApp.server.lastCode("13800138000"));
        view(f, R.id.etNewPwd).setText("654321");
        // A successful reset also signs the user in and closes the screen.
        view(f, R.id.btnLogin).performClick();
        await(f::isFinishing);
        assertTrue(f.isFinishing());
        assertTrue(LocalCache.isLoggedIn());

        // The server now accepts the new password for the same account, user 10001.
        LoginInfo user = ApiClient.getService().passportLogin("13800138000", "654321").toBlocking().single();
        assertEquals(10001, user.getUid());
    }
}

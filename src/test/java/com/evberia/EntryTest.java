/*
 * Robolectric tests cover the ways into the app from outside: push messages, app links, QR codes
 * and the shared web view. Push tests broadcast a JPush message whose extra JSON carries a
 * pushtype and a pushvalue. Before the broadcast, inFront sets the ActivityManager's process list
 * so the app sees itself in front or in the background. Each test builds the Activity that
 * receives the entry, waits with next for the Intent it starts, and checks the target class and
 * the code passed along. QR tests render real codes with ZXing and feed them to the scan screen's
 * CaptureFragment.
 */
package com.evberia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import app.Welbevel.R;

import cn.jpush.android.api.JPushInterface;

import com.evberia.art.ArtDetailActivity;
import com.evberia.auction.AuctionDetailActivity;
import com.evberia.center.ScanActivity;
import com.evberia.main.RedirectionActivity;
import com.evberia.special.SpecialDetailActivity;
import com.evberia.ui.activity.MainActivity;
import com.evberia.web.CommonWebViewActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The ways into the app from outside: push messages, app links, QR scan, and the web views. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class EntryTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static Intent push(String type, String value) {
        // The category is the app's package name, as JPush broadcasts carry it. The JSON is built
        // by string joining, so the type and value must not contain quotes.
        return new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory(app().getPackageName())
                .putExtra(JPushInterface.EXTRA_TITLE, "新拍品").putExtra(JPushInterface.EXTRA_MESSAGE, "快来看看")
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"pushtype\":\"" + type + "\",\"pushvalue\":\"" + value + "\"}");
    }

    private static void inFront(boolean front) {
        // The list is replaced with this one process, so any check on running processes sees the
        // app at exactly the importance chosen here.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app().getPackageName(), 1, null);
        // FOREGROUND makes the app count as in front. CACHED makes it count as in the background.
        process.importance = front ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        ActivityManager am = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Collections.singletonList(process));
    }

    /**
     * Like CenterTest's waitFor, but only looks at the given Activity's shadow. It checks after
     * each idle and fails with "no activity started" after five seconds.
     */
    private static Intent next(Activity a) throws InterruptedException {
        Intent i = null;
        for (long t0 = System.currentTimeMillis(); i == null && System.currentTimeMillis() - t0 < 5000; ) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            i = shadowOf(a).getNextStartedActivity();
        }
        assertNotNull("no activity started", i);
        return i;
    }

    @Test
    public void artMessageWhileMainIsInFrontOpensThatArt() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        inFront(true);
        app().sendBroadcast(push("art", "A02"));
        // Idling the main looper delivers the broadcast, and the app then shows its dialog.
        ShadowLooper.idleMainLooper();
        // The dialog's title is the push title.
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_title);
        assertEquals("新拍品", title.getText().toString());
        // As in the drawer's dialogs, the view with the negative id is the confirm action.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_negative).performClick();
        Intent art = next(main);
        assertEquals(ArtDetailActivity.class.getName(), art.getComponent().getClassName());
        // The push value is passed on as the art code.
        assertEquals("A02", art.getStringExtra("artCode"));
    }

    @Test
    public void messageInTheBackgroundBecomesANotificationThatOpensMainWithIt() throws Exception {
        inFront(false);
        app().sendBroadcast(push("special", "P01"));
        ShadowLooper.idleMainLooper();
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 1 is read, and its PendingIntent is unwrapped to the Intent it would
        // start.
        Intent tap = shadowOf(shadowOf(nm).getNotification(1).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        // the main screen opened by the notification goes straight on to the special
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        Intent special = next(main);
        assertEquals(SpecialDetailActivity.class.getName(), special.getComponent().getClassName());
        assertEquals("P01", special.getStringExtra("specialCode"));
    }

    @Test
    public void specialLinkOpensThatSpecial() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("evberia://sales.gallery.example/special/P02"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolving through the package manager checks that the manifest routes the link to
        // RedirectionActivity.
        ResolveInfo target = app().getPackageManager().resolveActivity(link, 0);
        assertEquals(RedirectionActivity.class.getName(), target.activityInfo.name);
        // The Intent is made explicit so it can build that Activity.
        link.setClassName(app(), target.activityInfo.name);
        RedirectionActivity r = Robolectric.buildActivity(RedirectionActivity.class, link).setup().get();
        Intent special = next(r);
        assertEquals(SpecialDetailActivity.class.getName(), special.getComponent().getClassName());
        assertEquals("P02", special.getStringExtra("specialCode"));
        // isUriOpen marks that the special screen was opened from a link.
        assertTrue(special.getBooleanExtra("isUriOpen", false));
        // The redirect screen finishes after handing the user on.
        assertTrue(r.isFinishing());
    }

    @Test
    public void scannedQrCodeOfASessionLinkOpensTheSession() throws Exception {
        shadowOf(app()).grantPermissions("android.permission.CAMERA");
        // Silent mode is set before the scan screen is built.
        silent();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.ivScan).performClick();
        Intent scan = next(main);
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());

        ScanActivity a = Robolectric.buildActivity(ScanActivity.class, scan).setup().get();
        // decode is given a bitmap directly, so no camera frame is needed.
        CaptureFragment capture = a.getCaptureFragment();
        // The QR code holds the server's web address of a session page, and the app maps it to the
        // native session screen.
        capture.decode(qr(TestApp.server.baseUrl() + "page/session/S02"));
        Intent session = next(a);
        assertEquals(AuctionDetailActivity.class.getName(), session.getComponent().getClassName());
        assertEquals("S02", session.getStringExtra("sessionCode"));
        // After a successful scan, the scan screen closes itself.
        assertTrue(a.isFinishing());
    }

    @Test
    public void unknownQrCodeShowsTheServersMessageAndStays() throws Exception {
        silent();
        Crouton.cancelAllCroutons();
        ScanActivity a = Robolectric.buildActivity(ScanActivity.class).setup().get();
        a.getCaptureFragment().decode(qr("hello"));
        // Polls until the message view appears, like waitFor, because the app has to ask the
        // server about the code first.
        for (long t0 = System.currentTimeMillis(); message(a) == null && System.currentTimeMillis() - t0 < 5000; ) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        // The shown text is the server's answer for an unknown code, and the scanner stays open
        // for another try.
        assertEquals("无法识别该二维码", message(a));
        assertTrue(!a.isFinishing());
    }

    @Test
    public void commonWebLoadsItsUrlAndSharesTheFinishedPage() throws Exception {
        String url = TestApp.server.baseUrl() + "page/art/A01";
        CommonWebViewActivity a = Robolectric.buildActivity(CommonWebViewActivity.class,
                new Intent(app(), CommonWebViewActivity.class).putExtra("url", url).putExtra("title", "拍品")).setup().get();
        WebView web = a.findViewById(R.id.webcontent);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // JavaScript is enabled on the WebView when the page loads.
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // Queued croutons from earlier are cancelled, so the next message view belongs to this
        // share click.
        Crouton.cancelAllCroutons();
        a.findViewById(R.id.shareBtnLayout).performClick();
        ShadowLooper.idleMainLooper();
        // Before the page has finished loading, sharing is refused with a message.
        assertEquals("该页面暂不支持分享", message(a));

        // Calls the WebView's own client as a finished load would, which enables sharing.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        a.findViewById(R.id.shareBtnLayout).performClick();
        ShadowLooper.idleMainLooper();
        // Once the page has finished, the share click adds the share dialog fragment under the tag
        // "shareDialog".
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag("shareDialog"));
        // a link to an app page on the web opens that screen through the app link
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "http://sales.gallery.example/mobile/auction.php?ArtCode=A03"));
        // The link is started through the application context, so it is read from the
        // Application's shadow.
        Intent link = shadowOf(app()).getNextStartedActivity();
        assertEquals("evberia://sales.gallery.example/art/A03", link.getDataString());
    }

    /** The phone is on silent: the scan screen then plays no beep (this machine has no media player). */
    private static void silent() {
        ((AudioManager) app().getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
    }

    private static String message(Activity a) {
        // Returns null until a view with id tv_msg is in the window, so polls can wait on it.
        TextView msg = a.getWindow().getDecorView().findViewById(R.id.tv_msg);
        return msg == null ? null : msg.getText().toString();
    }

    private static Bitmap qr(String text) throws Exception {
        // Encodes the text as a 300 by 300 module matrix, the same size as the bitmap, so each
        // module maps to one pixel.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap b = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                // Set modules become black pixels and the rest white, which gives the decoder a
                // plain black-on-white code.
                b.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return b;
    }
}

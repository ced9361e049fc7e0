package com.evberia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command, not a unit test (surefire's default includes skip this name):
 *
 *   mvn -q test -Dtest=Launch [-Dlaunch.activity=com.evberia.ac.SettingActivity] [-Dlaunch.clicks=tvSkip,...]
 *
 * Runs the app in Robolectric from its own manifest and resources, with the server stand-in,
 * starts the launcher activity (or, by intent, the activity that launch.activity names), follows
 * each activity the app starts, and writes each screen as a PNG with its visible texts beside it
 * under target/screenshots. launch.clicks names views (by id) to click one after another on the
 * current screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestApp.class, qualifiers = "w360dp-h640dp-xxhdpi")
public class Launch {
    private final File out = new File(System.getProperty("launch.out", "target/screenshots"));
    private int shots;

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front so runtime permission prompts do not block the screens being captured.
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_PHONE_STATE", "android.permission.CAMERA");
        String start = System.getProperty("launch.activity", "");
        Activity a = follow(start.isEmpty() ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, start));
        // An empty property splits into one empty name, which the blank check skips.
        for (String name : System.getProperty("launch.clicks", "").split(",")) {
            if (name.trim().isEmpty()) continue;
            View v = a.findViewById(a.getResources().getIdentifier(name.trim(), "id", app.getPackageName()));
            if (v == null) throw new IllegalArgumentException("no view '" + name + "' in " + a);
            v.performClick();
            settle();
            // A click that starts an activity leads to that activity being followed; otherwise the
            // same screen is shot again with a suffix.
            Intent next = shadowOf(a).getNextStartedActivity();
            if (next != null) {
                a = follow(next);
            } else {
                shot(a, "after-" + name.trim());
            }
        }
    }

    /** Starts the intent's activity and each one it starts in turn; a screenshot of each. */
    private Activity follow(Intent intent) throws Exception {
        Activity a = null;
        // shots counts screenshots across the whole run; the cap of 20 stops activities that keep
        // starting one another.
        while (intent != null && shots < 20) {
            a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            settle();
            shot(a, "");
            intent = shadowOf(a).getNextStartedActivity();
        }
        return a;
    }

    /** Lets the app's timers, requests and layout passes run. */
    private static void settle() throws InterruptedException {
        // 15 rounds of 200 ms on the looper advance the app clock by 3 s, with 750 ms of real
        // sleep for background threads.
        for (int i = 0; i < 15; i++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    private void shot(Activity a, String suffix) throws Exception {
        // Gives names such as "03-MainActivity-after-tvSkip"; the two-digit counter keeps the
        // files in run order.
        String name = String.format("%02d-%s%s", shots++, a.getClass().getSimpleName(),
                suffix.isEmpty() ? "" : "-" + suffix);
        View root = a.getWindow().getDecorView();
        // The decor view must already be laid out, because createBitmap throws on a zero width or
        // height.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        int[] result = {-1};
        // The copy result arrives through the main looper, so it is idled before writing. If the
        // callback never runs, result stays -1 and the PNG is still written, only marked as
        // failed.
        PixelCopy.request(a.getWindow(), bmp, r -> result[0] = r, new Handler(Looper.getMainLooper()));
        ShadowLooper.idleMainLooper();
        out.mkdirs();
        try (OutputStream o = new FileOutputStream(new File(out, name + ".png"))) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        try (PrintWriter w = new PrintWriter(new File(out, name + ".txt"), "UTF-8")) {
            texts(root, w);
        }
        System.out.println("Launch: " + name + (result[0] == PixelCopy.SUCCESS ? "" : " (copy failed)"));
    }

    private static void texts(View v, PrintWriter w) {
        // Hidden subtrees are skipped whole, so their texts are not written out.
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            w.println(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), w);
            }
        }
    }
}

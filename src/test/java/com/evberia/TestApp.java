package com.evberia;

import com.evberia.app.LocalCache;
import com.evberia.app.MyApp;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import org.greenrobot.eventbus.EventBus;

import server.StandInServer;

/**
 * The app as the tests and the start command run it: before MyApp starts, the stand-in of the
 * app's server is started on this machine and the app's settings point the API and the update
 * check at it.
 */
public class TestApp extends MyApp {
    public static StandInServer server;

    @Override
    public void onCreate() {
        // Each test starts a new app: screens of an earlier test, which Robolectric never
        // destroys, must not get this test's events or hold up its messages.
        // LocalCache must not read the signed-in user of an earlier test's app either.
        try {
            java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            for (String name : new String[]{"prefs", "instance"}) {
                java.lang.reflect.Field cache = LocalCache.class.getDeclaredField(name);
                cache.setAccessible(true);
                cache.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Crouton.cancelAllCroutons();
        rx.schedulers.Schedulers.reset(); // ends timers and intervals left running by earlier tests
        server = StandInServer.start();
        getSharedPreferences("settings", MODE_PRIVATE).edit()
                .putString("baseUrl", server.baseUrl())
                .putString("updateUrl", server.baseUrl() + "app/download/index")
                .commit();
        super.onCreate();
    }
}

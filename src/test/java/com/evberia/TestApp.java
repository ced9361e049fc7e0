package com.evberia;

import com.evberia.app.LocalCache;
import com.evberia.app.MyApp;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import com.android.sdksandbox.flags.FeatureFlags;
import com.android.sdksandbox.flags.Flags;

import java.lang.reflect.Proxy;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.util.ReflectionHelpers;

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
            // The bus's default instance is static and outlives a test; once it is null,
            // getDefault() builds a new bus on its next call.
            java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            java.lang.reflect.Field olderBus = de.greenrobot.event.EventBus.class.getDeclaredField("defaultInstance");
            olderBus.setAccessible(true);
            olderBus.set(null, null); // EventBus 2: the older screens' downloads
            for (String name : new String[]{"prefs", "instance"}) {
                java.lang.reflect.Field cache = LocalCache.class.getDeclaredField(name);
                cache.setAccessible(true);
                cache.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            // A renamed field must stop the run here rather than let events reach an earlier
            // test's screens.
            throw new IllegalStateException(e);
        }
        // The older main screen starts its tabs through LocalActivityManager, that is through the
        // ActivityThread, which on SDK 35 first asks the package manager for the SDK sandbox's
        // package (behind a feature flag); Robolectric's package manager has no answer: flag off.
        FeatureFlags flags = ReflectionHelpers.getStaticField(Flags.class, "FEATURE_FLAGS");
        // FEATURE_FLAGS is static and outlives a test. A proxy set by an earlier test is kept as
        // it is, not wrapped once more for each test.
        if (!Proxy.isProxyClass(flags.getClass())) {
            // Every flag but the sandbox one is answered by the flags found here.
            ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", Proxy.newProxyInstance(FeatureFlags.class.getClassLoader(),
                    new Class<?>[] {FeatureFlags.class}, (proxy, method, args) ->
                            !method.getName().equals("sandboxActivitySdkBasedContext") && (Boolean) method.invoke(flags, args)));
        }
        Crouton.cancelAllCroutons();
        rx.schedulers.Schedulers.reset(); // ends timers and intervals left running by earlier tests
        // Robolectric's app has no native library folder; Fresco's SoLoader (older screens) reads it
        getApplicationInfo().nativeLibraryDir = getCacheDir().getPath();
        server = StandInServer.start();
        getSharedPreferences("settings", MODE_PRIVATE).edit()
                .putString("baseUrl", server.baseUrl())
                .putString("updateUrl", server.baseUrl() + "app/download/index")
                .commit();
        super.onCreate();
    }
}

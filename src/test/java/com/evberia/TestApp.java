package com.evberia;

import com.evberia.app.MyApp;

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
        server = StandInServer.start();
        getSharedPreferences("settings", MODE_PRIVATE).edit()
                .putString("baseUrl", server.baseUrl())
                .putString("updateUrl", server.baseUrl() + "update")
                .commit();
        super.onCreate();
    }
}

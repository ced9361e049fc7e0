/*
 * Application entry point that sets up app-wide services at each process start. onCreate skips all
 * setup in LeakCanary's analyzer process. Otherwise it publishes the static instance, then
 * initialises the API client, the shared art-list holder, LocalCache and the update URL, then
 * LeakCanary, push and GrowingIO analytics. onLogin clears the API session and registers the
 * device id as the push alias.
 */
package com.evberia.app;

import android.support.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import app.Welbevel.R;

import com.evberia.net.ApiClient;
import com.evberia.utils.AndroidUtils;
import com.evberia.utils.ArtListHolder;
import com.growingio.android.sdk.collection.Configuration;
import com.growingio.android.sdk.collection.GrowingIO;
import com.squareup.leakcanary.LeakCanary;

import ezy.boost.update.UpdateManager;

public class MyApp extends MultiDexApplication {

    private static MyApp instance;

    public static MyApp getInstance() {
        return instance;
    }

    /**
     * Throws a NullPointerException if called before onCreate sets instance, or in the analyzer
     * process.
     */
    public static ArtListHolder getDataStore() {
        return instance.dataStore;
    }

    private ArtListHolder dataStore;

    private void initServices() {
        ApiClient.init(this);
        dataStore = new ArtListHolder();
        LocalCache.init(this);
        // A stored updateUrl in the settings prefs overrides the URL from resources, and the
        // market channel is passed along with it.
        UpdateManager.setUrl(getSharedPreferences("settings", MODE_PRIVATE).getString("updateUrl", getString(R.string.update_url)),
                AndroidUtils.getMarketChannel(this));
    }

    private void initLeakCanary() {
        LeakCanary.install(this);
    }


    private void initPush() {
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
    }

    private final TagAliasCallback aliasCallback = new AliasCallback(this);


    private void setPushAlias() {
        String alias = AndroidUtils.getDeviceId2(this);
        JPushInterface.setAliasAndTags(getApplicationContext(), alias, null, aliasCallback);
    }

    /**
     * 初始化GrowingIO统计
     */
    private void initAnalytics() {
        com.thirdparty.log.LogSwitch.enableLog(false);
        GrowingIO.startWithConfiguration(this, new Configuration()
                .useID()
                .trackAllFragments()
                .setChannel(AndroidUtils.getMarketChannel(this)));
    }

    public void onLogin() {
        ApiClient.clearSession();
        setPushAlias();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (LeakCanary.isInAnalyzerProcess(this)) {
            return;
        }
        // Set before initServices, so getInstance and getDataStore work for everything initialised
        // after this line.
        instance = this;
        initServices();
        initLeakCanary();
        initPush();
        initAnalytics();
    }


}

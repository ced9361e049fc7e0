package com.evberia.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import app.Welbevel.R;

import com.evberia.utils.AndroidUtils;

/**
 * Process-wide singleton. init must run before getService, which returns null until then.
 */
public class ApiClient {
    static ApiClient instance = new ApiClient();
    private Context context;
    private HttpService service;
    LinkedHashMap<String, String> headers = new LinkedHashMap<>();

    private ApiClient() {
    }

    public static HttpService getService() {
        return instance.service;
    }

    public static void init(Context appContext) {
        // Keeping only the application context avoids holding an Activity in this static instance.
        instance.context = appContext.getApplicationContext();

        // Headers are filled before any client exists, because HeaderInterceptor reads them on
        // every request.
        loadHeaders();

        Retrofit retrofit = new Retrofit.Builder()
                .client(createClient(instance.context))
                .addConverterFactory(ResponseBodyConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(instance.context.getSharedPreferences("settings", Context.MODE_PRIVATE)
                        .getString("baseUrl", instance.context.getString(R.string.api_base_url)))
                .build();

        instance.service = retrofit.create(HttpService.class);
    }

    public static LinkedHashMap<String, String> loadHeaders() {
        try {
            // Nine is the number of entries put below. A full map is reused; a failed or partial
            // fill leaves fewer entries, so the next call rebuilds it.
            if (instance.headers.size() != 9) {
                instance.headers.clear();
                String deviceId = AndroidUtils.getDeviceId2(instance.context);
                String appVersion = AndroidUtils.getAppVersionName(instance.context);
                String width = String.valueOf(AndroidUtils.getScreenWidth(instance.context));
                String height = String.valueOf(AndroidUtils.getScreenHeight(instance.context));
                String channel = AndroidUtils.getMarketChannel(instance.context);
                String osVersion = AndroidUtils.getOsVersion();
                String deviceModel = AndroidUtils.getDeviceModel();
                String macAdress = AndroidUtils.getMacAddress(instance.context);
                // The sign covers six of the values; channel and MAC address are not part of it.
                String md5key = AndroidUtils.buildSign(deviceId, appVersion, osVersion, deviceModel, width, height);

                instance.headers.put("DEVICEID", deviceId);
                instance.headers.put("ANDROIDVERSION", osVersion);
                instance.headers.put("APPVERSION", appVersion);
                instance.headers.put("DEVICEMODEL", deviceModel);
                instance.headers.put("SCREENWIDTH", width);
                instance.headers.put("screenHeight", height);
                instance.headers.put("MACADRESS", macAdress);
                instance.headers.put("MD5KEY", md5key);
                instance.headers.put("APPMARKETKEY", channel);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return instance.headers;
    }

    public static OkHttpClient createClient(Context context) {
        HeaderInterceptor interceptor = new HeaderInterceptor(context);

        CookieManager cookieManager = new CookieManager(new PersistentCookieStore(context), CookiePolicy.ACCEPT_ALL);

        // All nulls mean no client key and no custom certificates, so only the platform trust
        // store applies.
        SslSocketConfig sslSocketFactory = SslConfigs.createSslSocketFactory(null, null, null);
        return new OkHttpClient.Builder()
                .cookieJar(new JavaNetCookieJar(cookieManager))
                .sslSocketFactory(sslSocketFactory.socketFactory, sslSocketFactory.trustManager)
                .addInterceptor(interceptor).connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Drops every stored cookie, so the next request carries no session.
     */
    public static void clearSession() {
        new PersistentCookieStore(instance.context).removeAll();
    }

    /**
     * True when the device has a connected network.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static LinkedHashMap<String, String> refreshHeaders() {
        // Clearing forces loadHeaders to rebuild every value.
        instance.headers.clear();
        return loadHeaders();
    }
}

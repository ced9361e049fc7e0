package com.evberia.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.cookie.Cookie;
import cz.msebera.android.httpclient.impl.cookie.BasicClientCookie;

import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import app.Welbevel.R;

import com.evberia.bean.NetPostParams;
import com.evberia.result.AboutUsResult;
import com.evberia.result.BaseResult;
import com.evberia.utils.AndroidUtils;

/**
 * Process-wide singleton. init must run before getService, which returns null until then.
 * getInstance serves the older screens: each of its request methods posts one NetPostParams and
 * hands the reply to the caller's Handler (see request).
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

    // ── The older screens' requests ──

    /** Message codes of a reply handed to the caller's Handler; obj is the request's path. */
    public static final int REQUEST_SUCCESS = 1, REQUEST_FAILURE = 0;
    private static final Gson GSON = new Gson();
    private AsyncHttpClient http;

    public static ApiClient getInstance(Context context) {
        if (instance.context == null) {
            init(context);
        }
        return instance;
    }

    public void getAboutUs(Handler handler) {
        post(ApiPaths.ABOUT_US, handler, new RequestParams(), AboutUsResult.class, null);
    }

    public void sendSuggestion(Handler handler, String content) {
        post(ApiPaths.SUBMIT_SUGGESTION, handler, new RequestParams("content", content), BaseResult.class, null);
    }

    public void updatePush(Handler handler, int isPush) {
        post(ApiPaths.UPDATE_PUSH, handler, new RequestParams("isPush", isPush), BaseResult.class, null);
    }

    private void post(String path, Handler handler, RequestParams params, Type type, Serializable tag) {
        String base = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
                .getString("baseUrl", context.getString(R.string.api_base_url));
        request(new NetPostParams(base.replaceAll("/+$", "") + path, path, handler, params, type, false, null), tag);
    }

    /**
     * Posts the request. The reply is parsed into the request's result type: ErrorCode "0" reaches
     * the Handler as REQUEST_SUCCESS, any other code or no reply as REQUEST_FAILURE. The bundle holds
     * the result under "data", its text under "desc" and the caller's tag under "net_tag".
     */
    void request(final NetPostParams params, final Serializable tag) {
        if (http == null) {
            http = new AsyncHttpClient();
            http.setTimeout(30 * 1000);
            http.setCookieStore(new SharedCookies(new PersistentCookieStore(context), URI.create(params.getUrl())));
            for (Map.Entry<String, String> header : loadHeaders().entrySet()) {
                http.addHeader(header.getKey(), header.getValue());
            }
        }
        http.post(context, params.getUrl(), params.getParams(), new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int status, Header[] headers, String body) {
                BaseResult result = null;
                try {
                    result = GSON.fromJson(body, params.getClassType());
                } catch (JsonParseException e) {
                    e.printStackTrace();
                }
                deliver(params, tag, result, result == null ? "数据异常" : result.getDesc());
            }

            @Override
            public void onFailure(int status, Header[] headers, String body, Throwable error) {
                deliver(params, tag, null, "网络错误");
            }
        });
    }

    private static void deliver(NetPostParams params, Serializable tag, BaseResult result, String desc) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", result);
        bundle.putString("desc", desc);
        bundle.putSerializable("net_tag", tag);
        boolean ok = result != null && "0".equals(result.getErrorCode());
        Message message = params.getHandler().obtainMessage(ok ? REQUEST_SUCCESS : REQUEST_FAILURE, params.getMethod());
        message.setData(bundle);
        message.sendToTarget();
    }

    /** The older client's cookies, kept in the current client's store, so that both share one sign-in. */
    static final class SharedCookies implements cz.msebera.android.httpclient.client.CookieStore {
        private final java.net.CookieStore store;
        private final URI uri;

        SharedCookies(java.net.CookieStore store, URI uri) {
            this.store = store;
            this.uri = URI.create(uri.getScheme() + "://" + uri.getAuthority() + "/");
        }

        @Override
        public void addCookie(Cookie cookie) {
            HttpCookie c = new HttpCookie(cookie.getName(), cookie.getValue());
            c.setPath(cookie.getPath());
            c.setMaxAge(cookie.getExpiryDate() == null ? -1
                    : Math.max(0, (cookie.getExpiryDate().getTime() - System.currentTimeMillis()) / 1000));
            store.add(uri, c);
        }

        @Override
        public List<Cookie> getCookies() {
            List<Cookie> cookies = new ArrayList<>();
            for (HttpCookie c : store.get(uri)) {
                BasicClientCookie cookie = new BasicClientCookie(c.getName(), c.getValue());
                cookie.setDomain(uri.getHost());
                cookie.setPath(c.getPath() == null ? "/" : c.getPath());
                cookies.add(cookie);
            }
            return cookies;
        }

        @Override
        public boolean clearExpired(Date date) {
            return false; // the store drops an expired cookie when it is read
        }

        @Override
        public void clear() {
            store.removeAll();
        }
    }

    public static LinkedHashMap<String, String> refreshHeaders() {
        // Clearing forces loadHeaders to rebuild every value.
        instance.headers.clear();
        return loadHeaders();
    }
}

/*
 * Application interceptor that stamps each OkHttp request with the device headers from ApiClient's
 * shared map. It also adds a fixed device-type header and a User-Agent built from the app's
 * version code. ApiClient.createClient installs it after init has filled the map through
 * loadHeaders.
 */
package com.evberia.net;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import com.evberia.utils.AndroidUtils;

final class HeaderInterceptor implements Interceptor {
    final Context context;

    HeaderInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        String userAgent = "ExampleApp/" + AndroidUtils.getAppVersionCode(context) + " okhttp/3.3.0";

        // The map is read on every request, so refreshHeaders takes effect on the next call. Each
        // key must be present, because OkHttp rejects a null header value.
        Request request = chain.request()
                .newBuilder()
                .addHeader("DEVICEID", ApiClient.instance.headers.get("DEVICEID"))
                .addHeader("ANDROIDVERSION", ApiClient.instance.headers.get("ANDROIDVERSION"))
                .addHeader("APPVERSION", ApiClient.instance.headers.get("APPVERSION"))
                .addHeader("DEVICEMODEL", ApiClient.instance.headers.get("DEVICEMODEL"))
                .addHeader("SCREENWIDTH", ApiClient.instance.headers.get("SCREENWIDTH"))
                .addHeader("screenHeight", ApiClient.instance.headers.get("screenHeight"))
                .addHeader("MACADRESS", ApiClient.instance.headers.get("MACADRESS"))
                .addHeader("MD5KEY", ApiClient.instance.headers.get("MD5KEY"))
                .addHeader("APPMARKETKEY", ApiClient.instance.headers.get("APPMARKETKEY"))
                .addHeader("DEVICESUBTYPE", "ANDROID")
                .addHeader("User-Agent", userAgent)
                .build();
        return chain.proceed(request);
    }
}

/*
 * Performs the update check for the ezy.boost.update library: opens a connection to the given URL,
 * applies a custom SSL socket factory and HostVerifier to HTTPS, copies device headers from the
 * supplied map, then hands the agent either the response body or an UpdateError. Status 200 leads
 * to setInfo, any other status to error 2005, and an IOException, including one raised while
 * reading the body, to error 2004.
 */
package com.evberia.utils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;

import javax.net.ssl.HttpsURLConnection;

import com.evberia.net.HostVerifier;
import com.evberia.net.SslConfigs;
import com.evberia.net.SslSocketConfig;

import ezy.boost.update.ICheckAgent;
import ezy.boost.update.IUpdateChecker;
import ezy.boost.update.UpdateError;
import ezy.boost.update.UpdateUtil;

public class VersionFetcher implements IUpdateChecker{
    private LinkedHashMap<String, String> headers = null;

    public VersionFetcher(LinkedHashMap<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public void check(ICheckAgent downloader, String urlString) {
        HttpURLConnection conn = null;

        try {
            URL url = new URL(urlString);

            conn = (HttpURLConnection)url.openConnection();

            // Only HTTPS connections get the custom socket factory and hostname verifier; plain
            // HTTP keeps the defaults.
            if (conn instanceof HttpsURLConnection) {
                SslSocketConfig sslConfig = SslConfigs.createSslSocketFactory(null,
                        null, null);
                ((HttpsURLConnection) conn)
                        .setSSLSocketFactory(sslConfig.socketFactory);
                ((HttpsURLConnection) conn)
                        .setHostnameVerifier(new HostVerifier());
                }

            conn.setRequestProperty("Accept",
                    "application/json");

            // Headers are sent only for a non-null, non-empty map; keys are looked up by exact,
            // case-sensitive name, so the map's keys must match these spellings, including
            // screenHeight.
            if (headers != null && headers.size() > 0) {
                conn.setRequestProperty("DEVICEID",
                        headers.get("DEVICEID"));
                conn.setRequestProperty("ANDROIDVERSION",
                        headers.get("ANDROIDVERSION"));
                conn.setRequestProperty("APPVERSION",
                        headers.get("APPVERSION"));
                conn.setRequestProperty("DEVICEMODEL",
                        headers.get("DEVICEMODEL"));
                conn.setRequestProperty("SCREENWIDTH",
                        headers.get("SCREENWIDTH"));
                conn.setRequestProperty("screenHeight",
                        headers.get("screenHeight"));
                conn.setRequestProperty("MACADRESS",
                        headers.get("MACADRESS"));
                conn.setRequestProperty("MD5KEY",
                        headers.get("MD5KEY"));
                conn.setRequestProperty("APPMARKETKEY",
                        headers.get("APPMARKETKEY"));
                // DEVICESUBTYPE is fixed here rather than read from the map.
                conn.setRequestProperty("DEVICESUBTYPE", "ANDROID");
                // Example: APPVERSION "2.1" gives "evbeRia/2.1  " followed by the system
                // http.agent value, with two spaces between them.
                conn.setRequestProperty("User-Agent", "evbeRia/"
                        + headers.get("APPVERSION") + "  "
                        + System.getProperty("http.agent"));
            }

            conn.connect();

            // Only 200 counts as success; for example, status 404 yields UpdateError(2005, "404").
            if (conn.getResponseCode() == 200) {
                downloader.setInfo(UpdateUtil.readString(conn.getInputStream()));
            } else {
                downloader.setError(new UpdateError(2005, "" + conn
                        .getResponseCode()));
            }
        } catch (IOException e) {
            // Also catches MalformedURLException from the URL constructor, because it is an
            // IOException; other exceptions are not reported to the agent.
            e.printStackTrace();
            downloader.setError(new UpdateError(
                    2004));
        } finally {
            // Runs on every path; conn is still null only if opening the connection failed before
            // it was assigned.
            if (conn != null) {
                conn.disconnect();
            }

        }

    }
}

/*
 * Persists HTTP cookies as JSON strings in a private preferences file and turns them back into
 * HttpCookie objects on demand. add writes or deletes one entry; get, getCookies and getURIs all
 * read through load, which rebuilds the cookies and prunes expired or unparsable entries first;
 * remove and removeAll edit the preferences directly. Each write is committed before the call
 * returns, and every public method is synchronized on the instance.
 */
package com.evberia.net;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * CookieStore kept in SharedPreferences, so the session cookie outlives the process. Every call
 * reads and writes the preferences directly, so all instances see the same cookies. Each entry is
 * keyed by host, name, domain and path; its value is the cookie as JSON with an absolute expiry
 * time (-1 for a session cookie).
 */
public class PersistentCookieStore implements CookieStore {
    private static final String PREFS_NAME = "COOKIE_STORE";
    private final SharedPreferences prefs;

    public PersistentCookieStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public synchronized void add(URI uri, HttpCookie cookie) {
        // The key uses the request host, so the same cookie set from two hosts is stored twice; a
        // null domain or path shows as the text null, e.g. shop.test|SID|null|/.
        String key = keyOf(hostOf(uri), cookie);
        if (cookie.getMaxAge() == 0) {
            // A max-age of 0 is the server deleting the cookie.
            prefs.edit().remove(key).commit();
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("host", hostOf(uri));
            json.put("name", cookie.getName());
            json.put("value", cookie.getValue());
            json.put("domain", cookie.getDomain());
            json.put("path", cookie.getPath());
            json.put("secure", cookie.getSecure());
            json.put("httpOnly", cookie.isHttpOnly());
            json.put("version", cookie.getVersion());
            // Max-age is in seconds and the expiry in milliseconds: a max-age of 3600 set at time
            // t stores t + 3,600,000. A negative max-age stores -1, which load treats as never
            // expiring.
            json.put("expiry", cookie.getMaxAge() < 0 ? -1 : System.currentTimeMillis() + cookie.getMaxAge() * 1000);
            prefs.edit().putString(key, json.toString()).commit();
        } catch (JSONException e) {
            // A JSON failure is only logged, and the cookie is then not stored.
            e.printStackTrace();
        }
    }

    @Override
    public synchronized List<HttpCookie> get(URI uri) {
        String host = hostOf(uri);
        List<HttpCookie> cookies = new ArrayList<>();
        for (Map.Entry<String, HttpCookie> entry : load().entrySet()) {
            HttpCookie cookie = entry.getValue();
            // Selection is by host alone: a cookie is returned when its domain matches the host,
            // or when it was stored under exactly this host. Path and the secure flag are not
            // consulted.
            boolean domainMatch = cookie.getDomain() != null && HttpCookie.domainMatches(cookie.getDomain(), host);
            if (domainMatch || entry.getKey().startsWith(host + "|")) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    @Override
    public synchronized List<HttpCookie> getCookies() {
        return new ArrayList<>(load().values());
    }

    @Override
    public synchronized List<URI> getURIs() {
        List<URI> uris = new ArrayList<>();
        for (String key : load().keySet()) {
            // The host is the key text before the first separator, so it may be empty for cookies
            // added without a URI host.
            String host = key.substring(0, key.indexOf('|'));
            try {
                URI uri = new URI("http", host, "/", null);
                if (!uris.contains(uri)) {
                    uris.add(uri);
                }
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
        return uris;
    }

    @Override
    public synchronized boolean remove(URI uri, HttpCookie cookie) {
        String key = keyOf(hostOf(uri), cookie);
        // Checked before removing, so the result tells whether the entry existed.
        boolean present = prefs.contains(key);
        prefs.edit().remove(key).commit();
        return present;
    }

    @Override
    public synchronized boolean removeAll() {
        // Counts every entry, expired or not, because it reads the raw preferences rather than
        // going through load.
        boolean hadCookies = !prefs.getAll().isEmpty();
        prefs.edit().clear().commit();
        return hadCookies;
    }

    /**
     * All stored cookies that have not expired, by key; expired ones are dropped from the
     * preferences on the way.
     */
    private LinkedHashMap<String, HttpCookie> load() {
        LinkedHashMap<String, HttpCookie> cookies = new LinkedHashMap<>();
        // Removals are gathered in one editor and committed once after the loop, not per entry.
        SharedPreferences.Editor expired = prefs.edit();
        long now = System.currentTimeMillis();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            try {
                JSONObject json = new JSONObject(String.valueOf(entry.getValue()));
                long expiry = json.getLong("expiry");
                if (expiry != -1 && expiry <= now) {
                    expired.remove(entry.getKey());
                    continue;
                }
                HttpCookie cookie = new HttpCookie(json.getString("name"), json.optString("value", ""));
                cookie.setDomain(json.isNull("domain") ? null : json.getString("domain"));
                cookie.setPath(json.isNull("path") ? null : json.getString("path"));
                cookie.setSecure(json.getBoolean("secure"));
                cookie.setHttpOnly(json.getBoolean("httpOnly"));
                cookie.setVersion(json.getInt("version"));
                // Max-age becomes the remaining time in whole seconds, rounded down: an expiry
                // 90,500 ms away gives 90.
                cookie.setMaxAge(expiry == -1 ? -1 : (expiry - now) / 1000);
                cookies.put(entry.getKey(), cookie);
            } catch (JSONException e) {
                // An entry that cannot be parsed is dropped like an expired one.
                expired.remove(entry.getKey());
            }
        }
        expired.commit();
        return cookies;
    }

    private static String hostOf(URI uri) {
        // A null URI, or one without a host, gives the empty host.
        return uri == null || uri.getHost() == null ? "" : uri.getHost();
    }

    private static String keyOf(String host, HttpCookie cookie) {
        return host + "|" + cookie.getName() + "|" + cookie.getDomain() + "|" + cookie.getPath();
    }
}

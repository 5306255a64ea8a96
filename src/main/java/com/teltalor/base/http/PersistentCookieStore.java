/*
 * Keeps cookies in memory, keyed by name, domain and path, and mirrors the whole map into one
 * SharedPreferences string set after each change. The constructor rebuilds the map from that set,
 * saveFromResponse adds or drops cookies, and loadForRequest and getCookies filter out expired
 * ones at read time. The public methods are synchronized on the single instance, so OkHttp calls
 * from several threads see one consistent map.
 */
package com.teltalor.base.http;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Cookie jar that keeps the session cookies in SharedPreferences, so a login survives a restart.
 */
public class PersistentCookieStore implements CookieJar {
    private static final String PREFS_NAME = "base_cookie_store";
    private static final String KEY_COOKIES = "cookies";

    private static PersistentCookieStore mInstance;

    private final SharedPreferences mPrefs;
    /** Keyed by name, domain and path, as a newer cookie with the same three replaces the old. */
    private final Map<String, Cookie> mCookies = new LinkedHashMap<>();

    public static synchronized PersistentCookieStore getInstance(Context context) {
        if (mInstance == null) {
            // Keeping the application context stops the store from holding an activity alive.
            mInstance = new PersistentCookieStore(context.getApplicationContext());
        }
        return mInstance;
    }

    private PersistentCookieStore(Context context) {
        mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        for (String stored : mPrefs.getStringSet(KEY_COOKIES, new HashSet<>())) {
            // Stored as "domain path|Set-Cookie header"; the domain and path rebuild a URL the
            // header can be parsed against.
            int split = stored.indexOf('|');
            String[] location = stored.substring(0, split).split(" ", 2);
            // The http scheme only serves to make a valid URL; when a cookie's header text has no
            // domain attribute, parse takes the host from this URL.
            HttpUrl url = new HttpUrl.Builder().scheme("http").host(location[0])
                    .encodedPath(location[1]).build();
            Cookie cookie = Cookie.parse(url, stored.substring(split + 1));
            if (cookie != null) {
                mCookies.put(key(cookie), cookie);
            }
        }
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        for (Cookie cookie : cookies) {
            // A cookie sent already expired is the server deleting it.
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                // The key matches the stored entry with the same name, domain and path; a cookie
                // that is not held makes this a no-op.
                mCookies.remove(key(cookie));
            } else {
                mCookies.put(key(cookie), cookie);
            }
        }
        // Each call rewrites the whole stored set, even when only one cookie changed; apply writes
        // it in the background.
        persist();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        // Reading through getCookies means an expired cookie is never sent, even though it stays
        // in the map until replaced or cleared.
        for (Cookie cookie : getCookies()) {
            if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }

    /**
     * All cookies that have not expired yet.
     */
    public synchronized List<Cookie> getCookies() {
        List<Cookie> result = new ArrayList<>();
        for (Cookie cookie : mCookies.values()) {
            // A cookie exactly at its expiry time still counts, matching saveFromResponse, which
            // removes one only when expiresAt is strictly before now.
            if (cookie.expiresAt() >= System.currentTimeMillis()) {
                result.add(cookie);
            }
        }
        return result;
    }

    public synchronized void removeAll() {
        mCookies.clear();
        persist();
    }

    private void persist() {
        Set<String> stored = new HashSet<>();
        for (Cookie cookie : mCookies.values()) {
            // Each entry is the domain, a space, the path, a '|' and then the cookie's header
            // text, the form the constructor splits at the first '|'.
            stored.add(cookie.domain() + " " + cookie.path() + "|" + cookie);
        }
        mPrefs.edit().putStringSet(KEY_COOKIES, stored).apply();
    }

    private static String key(Cookie cookie) {
        // For example name a, domain h and path /p give a@h/p.
        return cookie.name() + "@" + cookie.domain() + cookie.path();
    }
}

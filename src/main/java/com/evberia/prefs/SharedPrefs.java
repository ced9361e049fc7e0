package com.evberia.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.evberia.app.LocalCache;
import com.evberia.app.MyApp;

/**
 * The older screens' settings, kept in LocalCache's preferences. The signed-in flag, which these
 * screens name "isLogin", is LocalCache's own, so that both versions share one sign-in.
 */
public final class SharedPrefs {
	private SharedPrefs() {
	}

	private static SharedPreferences prefs() {
		// This must be the same file LocalCache uses, or the two would read different settings.
		return MyApp.getInstance().getSharedPreferences("LOCAL_CACHE_DATA", Context.MODE_PRIVATE);
	}

	private static String key(String name) {
		// Only "isLogin" is renamed. Every other name is stored under itself.
		return "isLogin".equals(name) ? "isLogin_6.0" : name;
	}

	/**
	 * Reads LocalCache's sign-in, not this file, so writing "isLogin" through put has no effect
	 * here.
	 */
	public static boolean isLogin() {
		return LocalCache.isLoggedIn();
	}

	public static boolean isLoggedIn() {
		return isLogin();
	}

	public static int getInt(String name, int defValue) {
		return prefs().getInt(key(name), defValue);
	}

	public static void putInt(String name, int value) {
		prefs().edit().putInt(key(name), value).commit();
	}

	public static long getLong(String name, long defValue) {
		return prefs().getLong(key(name), defValue);
	}

	public static void putLong(String name, long value) {
		prefs().edit().putLong(key(name), value).commit();
	}

	public static float getFloat(String name, float defValue) {
		return prefs().getFloat(key(name), defValue);
	}

	/** Stores an Integer, Long, Float or Boolean as such, anything else as its text. */
	public static void put(String name, Object value) {
		SharedPreferences.Editor editor = prefs().edit();
		if (value instanceof Integer) {
			editor.putInt(key(name), (Integer) value);
		} else if (value instanceof Long) {
			editor.putLong(key(name), (Long) value);
		} else if (value instanceof Float) {
			editor.putFloat(key(name), (Float) value);
		} else if (value instanceof Boolean) {
			editor.putBoolean(key(name), (Boolean) value);
		} else {
			// A null value is stored as the text "null".
			editor.putString(key(name), String.valueOf(value));
		}
		// commit writes synchronously, so a read right after sees the value.
		editor.commit();
	}

	public static boolean isRssSelected() {
		return prefs().getBoolean("isRssSelected", false);
	}

	public static void setRssSelected(boolean selected) {
		prefs().edit().putBoolean("isRssSelected", selected).commit();
	}
}

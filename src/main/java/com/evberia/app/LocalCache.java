/*
 * Keeps the signed-in user's profile and a few app flags in a private SharedPreferences file named
 * LOCAL_CACHE_DATA, behind static setters and getters. init must run first, since every static
 * accessor goes through the singleton instance and the prefs handle it creates. setUserInfo writes
 * the whole profile and marks login and sync as 1, and clear resets the same keys to 0 or empty
 * strings. Each put writes one key and commits it on its own.
 */
package com.evberia.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.evberia.model.entity.UserInfo;

/**
 * 本地缓存
 */
public class LocalCache {

	/**
	 * Static so the private put and get helpers read it directly; the constructor sets it once,
	 * and init then treats a non-null value as proof that setup has already run.
	 */
	private static SharedPreferences prefs;
	/**
	 * 使用单例模式
	 */
	private static LocalCache instance;
	private Context appContext;

	/**
	 * 私有构造方法，避免外界创建对象
	 */
	private LocalCache(Context context) {
		appContext = context.getApplicationContext();
		prefs = appContext.getSharedPreferences("LOCAL_CACHE_DATA", Context.MODE_PRIVATE);
	}

	/**
	 * 对外初始化的方法
	 */
	public static LocalCache init(Context context) {
		// Checking prefs rather than instance means later calls return the first instance and
		// ignore their context argument.
		if (prefs == null) {
			instance = new LocalCache(context);
		}

		return instance;
	}

	/**
	 * Leaves isFirstIn, introVersion and the flash ad keys untouched, so those survive this reset.
	 */
	public static void clear() {
		setLoginState(0);
		setSyncState(0);
		setUid("");
		setUsername("");
		setVoiceType("");
		setCommentNum("");
		setCollectNum("");
		setAvatarSize1("");
		setAvatarSize2("");
		setMobile("");
		setMobileFlag(0);
		setEmail("");
		setHasPasswd(0);
	}

	public static void setUserInfo(UserInfo info) {
		// Each setter commits its own key, so the fields are saved one after another rather than
		// in one transaction.
		setLoginState(1);
		setSyncState(1);
		setUid(info.getUid());
		setUsername(info.getUsername());
		setVoiceType(info.getVoiceType());
		setCommentNum(info.getCommentNum());
		setCollectNum(info.getCollectNum());
		setAvatarSize1(info.getAvatarSize1());
		setAvatarSize2(info.getAvatarSize2());
		setMobile(info.getMobile());
		setMobileFlag(info.isMobile());
		setEmail(info.getEmail());
		setHasPasswd(info.getHasPasswd());
	}

	public static void setLoginState(int loginState) {
		instance.putInt("isLogin_6.0", loginState);
	}

	public static void setSyncState(int loginState) {
		instance.putInt("sync", loginState);
	}

	public static void setUid(String uid) {
		instance.putString("uid", uid);
	}

	public static void setUsername(String username) {
		instance.putString("username", username);
	}

	public static void setVoiceType(String voiceType) {
		instance.putString("voiceType", voiceType);
	}

	public static void setCommentNum(String commentNum) {
		instance.putString("commentNum", commentNum);
	}

	public static void setCollectNum(String collectNum) {
		instance.putString("collectNum", collectNum);
	}

	public static void setAvatarSize1(String avatarSize1) {
		instance.putString("avatarSize1", avatarSize1);
	}

	public static void setAvatarSize2(String avatarSize2) {
		instance.putString("avatarSize2", avatarSize2);
	}

	public static void setMobile(String mobile) {
		instance.putString("mobile", mobile);
	}

	public static void setMobileFlag(int mobile) {
		instance.putInt("isMobile", mobile);
	}

	public static void setEmail(String email) {
		instance.putString("email", email);
	}

	public static void setHasPasswd(int hasPasswd) {
		instance.putInt("hasPasswd", hasPasswd);
	}

	public static boolean isLoggedIn() {
		// A missing key yields -1, so anything other than a stored 1, including a fresh install,
		// reads as not logged in.
		return instance.getInt("isLogin_6.0", -1) == 1;
	}

	public static int getSyncState() {
		return instance.getInt("sync", -1);
	}

	public static String getUsername() {
		return instance.getString("username", "");
	}

	public static String getAvatarSize1() {
		return instance.getString("avatarSize1", "");
	}

	public static void setNotFirstIn() {
		instance.putBoolean("isFirstIn", false);
	}

	/**
	 * 是否为第一次运行app
	 */
	public static boolean isFirstIn() {
		// Returns true until setNotFirstIn stores false.
		return instance.getBoolean("isFirstIn", true);
	}

	private void putInt(String key, int value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(key, value);
		// commit writes to disk synchronously on the calling thread before returning.
		editor.commit();
	}

	private void putString(String key, String value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		editor.commit();
	}

	private void putBoolean(String key, boolean value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	private int getInt(String key, int defValue) {
		return prefs.getInt(key, defValue);
	}

	private String getString(String key, String defValue) {
		return prefs.getString(key, defValue);
	}

	private boolean getBoolean(String key, boolean defValue) {
		return prefs.getBoolean(key, defValue);
	}

	/**
	 * 启动页引导版本
	 */
	public static int getIntroVersion() {
		// Returns -1 until setIntroVersion has stored 0, so callers can tell whether the intro has
		// been recorded.
		return instance.getInt("introVersion", -1);
	}

	/**
	 * 保存引导版本
	 */
	public static void setIntroVersion() {
		instance.putInt("introVersion", 0);
	}

    public static void setFlashAdImage(String url) {
        instance.putString("flashAdImage", url);
    }


    public static void setFlashAdImageClickUrl(String url) {
        instance.putString("flashAdImageClickUrl", url);
    }

}

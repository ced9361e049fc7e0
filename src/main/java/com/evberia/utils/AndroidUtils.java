/*
 * Static helpers around the Android framework: OS and device info, a persistent device id, a
 * request signature, notifications, package checks and launching, unit conversion, screen size,
 * manifest metadata and foreground detection. getDeviceId2 and the private saveDeviceId share one
 * cache file in the directory from StorageDirs.getExternalOrFilesDir. An id produced once is
 * written there and read back on later calls. readAllBytes does the reading for that path. Several
 * methods catch framework failures and return a fallback such as an empty string, zero, false or
 * null instead of throwing.
 */
package com.evberia.utils;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import app.Welbevel.R;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * 公用工具
 *
 */
@SuppressWarnings("deprecation")
public class AndroidUtils {


    /**
     * android设备的OS版本号
     *
     * @return
     */
    public static String getOsVersion() {
        // RELEASE is the user-visible release string, not the numeric API level.
        return android.os.Build.VERSION.RELEASE;
    }


    public static Long getIntegerRes(Context context, int resInt) {
        // Widens the int resource to a Long; a resInt that is not an integer resource makes
        // getInteger throw.
        return (long) context.getResources().getInteger(resInt);
    }

    /**
     * 获取设备号
     *
     * @param context
     * @return
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    public static String getDeviceId2(Context context) {
        // Lookup order: the cached file first, then TelephonyManager, then a random UUID. The
        // first non-empty value wins.
        String imei = null;
        File deviceFile = StorageDirs.getExternalOrFilesDir(context,
                "/demo/app/data");
        // The name is fixed, so this read and saveDeviceId always address the same file in the
        // same directory.
        deviceFile = new File(deviceFile.getPath() + "/" + "uinfo_" + 60000
                + ".tmp");
        if (deviceFile.exists()) {
            FileInputStream fin;
            try {
                fin = new FileInputStream(deviceFile);
                try {
                    // The whole file content, decoded as UTF-8, becomes the id; readAllBytes also
                    // closes fin.
                    imei = new String(readAllBytes(fin), "UTF-8");
                } catch (Exception e) {
                    // A failed read leaves imei null, so the code below produces a new id.
                    imei = null;
                    e.printStackTrace();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

        }

        // Reached when there is no cache file or its content was empty or unreadable.
        if (TextUtils.isEmpty(imei)) {
            try {
                // getDeviceId can throw, for example without the phone-state permission, or return
                // null. The empty catch leaves imei null so the next check replaces it.
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                imei = tm.getDeviceId();
            } catch (Exception e) {
            }

            // The fixed all-zero string compared here is handled the same as a missing id.
            if (TextUtils.isEmpty(imei) || "000000000000000".equals(imei)) {
                // Strips the dashes from the 36-character UUID. For example,
                // "123e4567-e89b-12d3-a456-426614174000" becomes the 32-character
                // "123e4567e89b12d3a456426614174000".
                imei = UUID.randomUUID().toString().replaceAll("-", "");
            }
            // Only newly obtained ids are persisted; an id read from the cache file is returned
            // without rewriting it.
            saveDeviceId(context, imei);
        }
        return imei;
    }

    /**
     * 签名方法
     *
     * @return
     */
    public static String buildSign(String guid, String time,
                                   String version, String content, String channel, String packageName) {

        StringBuilder builder = new StringBuilder();
        // Fields are joined with no separators, so both the argument order and the trailing salt
        // are part of the signed text. A null argument appends the text "null". For example, guid
        // "g", time "1", version "2", content "c", channel "m", packageName "p" give "g12cmp"
        // followed by the salt.
        builder.append(guid).append(time).append(version).append(content)
                .append(channel).append(packageName).append("YOUR_SIGN_SALT");

        return SignUtils.digest(builder.toString());
    }

    /**
     * 发送通知
     *
     * @param context
     * @param pendingIntent
     * @param title
     * @param msg
     */
    public static void showNotification(Context context, PendingIntent pendingIntent, String title, String msg) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setCategory(Notification.CATEGORY_MESSAGE);
        builder.setContentIntent(pendingIntent);
        // Auto-cancel removes the notification from the shade when the user taps it and
        // pendingIntent fires.
        builder.setAutoCancel(true);
        builder.setContentTitle(title);
        builder.setContentText(msg);
        builder.setDefaults(Notification.DEFAULT_SOUND);

        Notification notification = builder.build();
        NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 1 means each new notification replaces the previous one from this method if
        // it is still shown.
        manager.notify(1, notification);
    }

    @SuppressWarnings("ConstantConditions")
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        boolean installed;
        try {
            // Only the lookup's success matters; the returned PackageInfo is discarded.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            // 通过抛出的异常判断应用是否安装
            installed = false;
        }

        return installed;
    }

    public static byte[] readAllBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Copies in 1024-byte chunks until read returns -1 at end of stream; the output grows as
        // needed, so any length fits in memory.
        byte[] buff = new byte[1024];
        int len;
        while ((len = inputStream.read(buff)) != -1) {
            byteArrayOutputStream.write(buff, 0, len);
        }
        byteArrayOutputStream.close();
        // Closes the caller's stream, so callers must not use it after this returns.
        inputStream.close();
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * dp转像素
     *
     * @param context
     * @param dpValue
     * @return
     */
    public static int dpToPx(Context context, int dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel for non-negative input. For
        // example, 10dp at density 2.75 gives 27.5 + 0.5 = 28.0, which becomes 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dpToPx(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int spToPx(Context context, int spValue) {
        // scaledDensity includes the user's font-size setting, so the same sp value yields more
        // pixels when large text is enabled.
        return (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * 获取设备型号
     *
     * @return
     */
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * @return app version name
     */
    public static String getAppVersionName(Context context) {
        // Stays empty if the package lookup fails.
        String versionName = "";
        try {
            // --Get version name --
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /*
         * Make a phone call with calling app dialog.
         */
    public static void dialPhone(Context context, String phoneNumber) {
        try {
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // NEW_TASK lets a non-Activity context such as the application context start the
            // dialer.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("tel:" + phoneNumber));
            // Starts nothing when no app handles the dial intent, which avoids
            // ActivityNotFoundException.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * @return app version code
     */
    public static int getAppVersionCode(Context context) {
        // Returns 0 if the package lookup fails.
        int versionCode = 0;
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Launches application the package name for launching.
     *
     * @context the Activity context.
     * @param packageName
     *            the name of the package the app we want to launch
     */
    public static void launchApp(Context context, String packageName) {
        // The application context is not an Activity, which is why the launch intent below needs
        // FLAG_ACTIVITY_NEW_TASK.
        Context appContext = context.getApplicationContext();

        try {
            // Throws NameNotFoundException when packageName is not installed; the catch below logs
            // it and nothing is launched.
            PackageInfo installedPackage = appContext.getPackageManager()
                    .getPackageInfo(packageName, 0);
            // Matches any ACTION_MAIN activity in the package, not only launcher ones.
            Intent appLauncher = new Intent(Intent.ACTION_MAIN, null);
            appLauncher.setPackage(installedPackage.packageName);
            // Takes the first activity matching ACTION_MAIN in that package; null if the
            // list is empty.
            Iterator<ResolveInfo> activities = appContext.getPackageManager()
                    .queryIntentActivities(appLauncher, 0).iterator();
            ResolveInfo appInfo = activities.hasNext() ? activities.next() : null;

            if (appInfo != null) {
                String appPackage = appInfo.activityInfo.packageName;
                String launchActivity = appInfo.activityInfo.name;

                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);

                // Brings Activity as a new task and if already running moves
                // the
                // Activity to Top.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // An explicit component means the chosen activity starts directly, whatever the
                // action and category resolve to.
                intent.setComponent(new ComponentName(appPackage,
                        launchActivity));
                appContext.startActivity(intent);
            }
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    public static int getScreenWidth(Context context) {
        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        // Reads the metrics of the default display at call time, so rotation changes the result
        // between calls.
        return dm.widthPixels;
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    private static void saveDeviceId(Context context, String imei) {
        try {
            // Uses the same directory and file name that getDeviceId2 reads.
            File deviceFile = StorageDirs.getExternalOrFilesDir(
                    context.getApplicationContext(), "/demo/app/data");
            deviceFile = new File(deviceFile, "/uinfo_" + 60000
                    + ".tmp");
            // Creates the missing parent directories before opening the file for writing.
            if (deviceFile == null || !deviceFile.exists()) {
                deviceFile.getParentFile().mkdirs();
            }
            BufferedWriter writer = null;
            try {
                // The true flag opens the file in append mode, so imei is added after any existing
                // content rather than replacing it.
                writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(deviceFile, true)));
                writer.write(imei);
            } catch (Exception x) {
                x.printStackTrace();
            } finally {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            // 保存失败时忽略
        }
    }


    public static int getScreenHeight(Context context) {
        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }


    public static String getMarketChannel(Context context) {
        String key = "";
        try {
            // If the manifest declares no meta-data, metaData is null; the resulting exception is
            // caught and key stays empty.
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            Object obj = bundle.get("APP_MARKET_KEY");
            // Manifest meta-data values can be parsed as numbers. For example, 1001 arrives as an
            // Integer and becomes "1001" through String.valueOf. An absent key yields the text
            // "null".
            if (obj instanceof String) {
                key = bundle.getString("APP_MARKET_KEY");
            } else {
                key = String.valueOf(obj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return key;
    }

    public static String getMacAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        String add = "";
        try {
            // Returns whatever the framework reports, possibly null; the empty string is kept only
            // if this call throws.
            add = wifiInfo.getMacAddress();
        } catch (Exception e) {

        }
        return add;
    }

    /**
     * Checks whether this app's process is running with foreground importance.
     */
    public static boolean isAppInForeground(Context context){
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        // getRunningAppProcesses may return null, which counts as not in the foreground.
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : processes) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && context.getPackageName().equals(appProcess.processName)) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Picks a writable directory for a named subfolder, preferring external storage and falling back
 * to internal storage. External storage counts only when it reports mounted and
 * WRITE_EXTERNAL_STORAGE is granted; if reading the state throws, the state becomes empty and
 * external is skipped. Each fallback chain ends at getFilesDir() itself, so the returned File can
 * be the files root rather than a folder named dirName.
 */
package com.evberia.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;

@SuppressWarnings({"ConstantConditions", "deprecation"}) public final class StorageDirs {

  public static File getExternalOrCacheDir(Context context, String dirName) {
    return getExternalOrCacheDirChecked(context, dirName, true);
  }

  public static File getExternalOrCacheDirChecked(Context context, String dirName,
      boolean mExternal) {
    File dir = null;
    String state;
    try {
      state = Environment.getExternalStorageState();
    } catch (NullPointerException e) {
      state = "";
    } catch (IncompatibleClassChangeError e) {
      state = "";
    }
    // Passing mExternal as false skips external storage entirely.
    if (mExternal && "mounted".equals(state) && isWriteStoragePermitted(context)) {
      dir = new File(Environment.getExternalStorageDirectory(), dirName);
    }
    // Reads as dir == null || (!exists && !mkdirs): an existing external folder is kept, a missing
    // one is created with its parents, and only a failed create falls back.
    if (dir == null || !dir.exists() && !dir.mkdirs()) {
      // This fallback uses mkdir, which creates one level only, so a dirName whose parent is
      // missing falls through to getFilesDir().
      dir = new File(context.getCacheDir(), dirName);
      if (!dir.exists() && !dir.mkdir()) {
        dir = context.getFilesDir();
      }
    }
    return dir;
  }

  private static boolean isWriteStoragePermitted(Context context) {
    return context.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE")
        == PackageManager.PERMISSION_GRANTED;
  }

  public static File getExternalOrFilesDir(Context context, String dirName) {
    return getExternalOrFilesDirChecked(context, dirName, true);
  }

  public static File getExternalOrFilesDirChecked(Context context, String dirName,
      boolean mExternal) {
    File dir = null;
    String state;
    try {
      state = Environment.getExternalStorageState();
    } catch (NullPointerException e) {
      state = "";
    } catch (IncompatibleClassChangeError e) {
      state = "";
    }
    if (mExternal && "mounted".equals(state) && isWriteStoragePermitted(context)) {
      dir = new File(Environment.getExternalStorageDirectory(), dirName);
    }
    if (dir == null || !dir.exists() && !dir.mkdirs()) {
      // Same chain as the cache variant, but the second choice lives under getFilesDir(), which
      // the system does not clear the way it may clear the cache directory.
      dir = new File(context.getFilesDir(), dirName);
      if (!dir.exists() && !dir.mkdir()) {
        dir = context.getFilesDir();
      }
    }
    return dir;
  }

  public static File getCacheSubDir(Context context, String dirName) {
    File dir = new File(context.getCacheDir(), dirName);
    // If the cache subfolder can't be made, the files root itself is returned, not a subfolder.
    if (!dir.exists() && !dir.mkdir()) {
      dir = context.getFilesDir();
    }
    return dir;
  }

  public static File getExternalDirIfMounted(Context context, String dirName) {
    String state;
    try {
      state = Environment.getExternalStorageState();
    } catch (NullPointerException e) {
      state = "";
    } catch (IncompatibleClassChangeError e) {
      state = "";
    }
    // Returns null instead of a fallback, and never creates the folder.
    return "mounted".equals(state) && isWriteStoragePermitted(context) ? new File(
        Environment.getExternalStorageDirectory(), dirName) : null;
  }

}

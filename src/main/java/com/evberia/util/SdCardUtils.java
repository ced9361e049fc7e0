package com.evberia.util;

import android.os.Environment;

/**
 * The external storage (SD card) of the older screens.
 */
public final class SdCardUtils {
	private SdCardUtils() {
	}

	/** True when the external storage is mounted for reading and writing. */
	public static boolean isAvailable() {
		// A read-only mount (MEDIA_MOUNTED_READ_ONLY) counts as unavailable.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}

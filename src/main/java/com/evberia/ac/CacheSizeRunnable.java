package com.evberia.ac;

import com.evberia.utils.FileUtils;
import com.evberia.utils.StorageDirs;

/**
 * Works out the size of the picture cache off the main thread and hands it to the settings'
 * handler.
 */
final class CacheSizeRunnable implements Runnable {
	private final SettingActivity activity;

	CacheSizeRunnable(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The folder walk runs here, on the thread this runnable was started on.
		String size = FileUtils.formatSize(FileUtils.getFolderSize(
				StorageDirs.getExternalOrCacheDir(activity, "/example/gallery/cache")));
		// The size goes through the handler because views may be changed only on the main thread.
		activity.handler.obtainMessage(SettingHandler.CACHE_SIZE, size).sendToTarget();
	}
}

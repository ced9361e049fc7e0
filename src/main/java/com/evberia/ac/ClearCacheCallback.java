/*
 * Once the user confirms, deletes the picture cache folder through FileUtils on the calling
 * thread. It then starts CacheSizeRunnable on a new thread, which measures the folder again and
 * posts the new size to the settings screen's handler.
 */
package com.evberia.ac;

import com.evberia.utils.FileUtils;
import com.evberia.utils.StorageDirs;
import com.evberia.view.ConfirmDialog;

/**
 * Confirmed: empties the picture cache, then shows its size again.
 */
final class ClearCacheCallback implements ConfirmDialog.OnConfirmListener {
	private final SettingActivity activity;

	ClearCacheCallback(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		FileUtils.deleteFile(StorageDirs.getExternalOrCacheDir(activity, "/example/gallery/cache").getAbsolutePath(), false);
		new Thread(new CacheSizeRunnable(activity)).start();
	}
}

package com.evberia.util;

import java.io.File;
import java.io.IOException;

/**
 * Files of the older screens.
 */
public final class FileUtils {
	private FileUtils() {
	}

	/** Deletes the file; one that is there but cannot be deleted is an IOException. */
	public static void deleteFile(File file) throws IOException {
		if (file.exists() && !file.delete()) {
			throw new IOException("cannot delete " + file);
		}
	}
}

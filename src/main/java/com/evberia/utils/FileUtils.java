package com.evberia.utils;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

/**
 * Sizes and deletion of cache files and folders.
 */
public class FileUtils {

    /**
     * Total length of a file, or of every file below a folder; 0 when it does not exist.
     */
    public static long getFolderSize(File file) {
        // A null or missing file counts as 0 bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null for an unreadable folder, which then counts as empty.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Formats a byte count as B, KB, MB or GB, for example "1.50MB".
     */
    public static String formatSize(long size) {
        if (size < 1024) {
            // Under 1 KB the bytes are shown whole, e.g. "512B".
            return size + "B";
        }
        // Example: 1572864 bytes is 1536 KB, which is 1.5 MB and shows as "1.50MB".
        double value = size / 1024.0;
        if (value < 1024) {
            // Locale.US keeps the decimal point a dot in every locale.
            return String.format(Locale.US, "%.2fKB", value);
        }
        value /= 1024;
        if (value < 1024) {
            return String.format(Locale.US, "%.2fMB", value);
        }
        return String.format(Locale.US, "%.2fGB", value / 1024);
    }

    /** Deletes the file; one that is there but cannot be deleted is an IOException. */
    public static void deleteFile(File file) throws IOException {
        if (file.exists() && !file.delete()) {
            throw new IOException("cannot delete " + file);
        }
    }

    /**
     * Deletes a file, or everything inside a folder; the folder itself goes too when deleteDir is
     * set.
     */
    public static void deleteFile(String path, boolean deleteDir) {
        File file = new File(path);
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    // Subfolders are always removed whole, whatever deleteDir is. A folder is
                    // emptied before it is deleted.
                    deleteFile(child.getAbsolutePath(), true);
                }
            }
            if (deleteDir) {
                // A file that cannot be deleted is left in place, and nothing reports it.
                file.delete();
            }
        } else {
            file.delete();
        }
    }
}

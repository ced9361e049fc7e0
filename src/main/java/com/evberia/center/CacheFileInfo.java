/*
 * Pairs a File with an int mode, and exposes the two mode values through static getters. The
 * static initializer sets the SMS mode to 1 and the voice mode to 2, and creates the shared
 * companion CenterSizes with a null argument.
 */
package com.evberia.center;

import java.io.File;

public final class CacheFileInfo {
    private File file;
    /**
     * Compared by callers against getModeSms() or getModeVoice(); the constructor does not check
     * that the value is 1 or 2.
     */
    private int mode;
    public static final CenterSizes companion;
    private static int MODE_SMS;
    private static int MODE_VOICE;

    public CacheFileInfo(File file, int mode) {
        this.file = file;
        this.mode = mode;
    }

    public static final int getModeSms() {
        return CacheFileInfo.MODE_SMS;
    }

    public static final int getModeVoice() {
        return CacheFileInfo.MODE_VOICE;
    }

    public final File getFile() {
        return this.file;
    }

    public final int getMode() {
        return this.mode;
    }

    static {
        MODE_SMS = 1;
        MODE_VOICE = 2;
        companion = new CenterSizes(null);
        MODE_SMS = 1;
        MODE_VOICE = 2;
    }
}

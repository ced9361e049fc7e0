/*
 * Stateless Rx mapper shared through INSTANCE: call casts the input to File, measures the folder
 * size with FileUtils and returns that size as a formatted string.
 */
package com.evberia.center;

import java.io.File;

import com.evberia.utils.FileUtils;

import rx.functions.Func1;

final class FileSizeFunc<T, R> implements Func1<T, R> {
     public static final com.evberia.center.FileSizeFunc INSTANCE = new com.evberia.center.FileSizeFunc();

    public final String formatFileSize(File file) {
        return FileUtils.formatSize(FileUtils.getFolderSize(file));
    }

    @Override
    public Object call(Object value) {
        return this.formatFileSize((File) value);
    }

}

/*
 * Deletes the file behind a CacheFileInfo as an RxJava function that returns an Observable, and
 * always emits true, whether or not anything was deleted.
 */
package com.evberia.center;

import com.evberia.utils.FileUtils;

import java.io.File;

import rx.functions.Func1;

final class CacheFileDeleter<T, R> implements Func1<CacheFileInfo, rx.Observable<Boolean>> {

    public static final CacheFileDeleter INSTANCE = new CacheFileDeleter();

    @Override
    public final rx.Observable<Boolean> call(CacheFileInfo cacheFileInfo) {

        boolean dir;
        // Only voice-mode entries pass true as the second deleteFile argument; SMS mode and every
        // other mode pass false.
        if (cacheFileInfo.getMode() != CacheFileInfo.getModeSms()) {
            if (cacheFileInfo.getMode() == CacheFileInfo.getModeVoice()) {
                dir = true;
            } else {
                dir = false;
            }
        } else {
            dir = false;
        }

        // A null or nonexistent file is skipped, and the result is still true.
        if (cacheFileInfo.getFile() != null) {
            File file = cacheFileInfo.getFile();
            if (file.exists()) {
                File target = cacheFileInfo.getFile();
                FileUtils.deleteFile(target.getAbsolutePath(), dir);
            }
        }

        return rx.Observable.just(true);
    }

}

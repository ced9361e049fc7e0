/*
 * Maps a picked image path to an Observable of the file compressed by
 * CenterInfoActivity.compressFile.
 */
package com.evberia.center;

import android.text.TextUtils;

import java.io.File;

final class PathToFileFunc<T, R> implements rx.functions.Func1 {
    final CenterInfoActivity activity;

    PathToFileFunc(CenterInfoActivity activity) {
        this.activity = activity;
    }

    public final rx.Observable<File> toFileObservable(String param) {
        // A null or empty path, or one naming no existing file, returns null instead of an
        // Observable, and compression is skipped.
        if (TextUtils.isEmpty((CharSequence) param)) {
            return null;
        }
        File f = new File(param);
        if (!f.exists()) {
            return null;
        }
        return CenterInfoActivity.compressFile(this.activity, f);
    }

    @Override
    public Object call(Object obj) {
        return toFileObservable((String) obj);
    }
}

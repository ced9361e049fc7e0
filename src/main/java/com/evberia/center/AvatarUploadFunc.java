/*
 * Turns a picked image file into the avatar upload request by reading the file as Base64 and
 * handing that text to the service. The shared INSTANCE serves wherever this Func1 is applied.
 */
package com.evberia.center;

import com.evberia.model.entity.UploadAvatarInfo;
import com.evberia.net.ApiClient;
import com.evberia.utils.Base64FileUtils;

import java.io.File;

final class AvatarUploadFunc<T, R> implements rx.functions.Func1 {
    public static final AvatarUploadFunc INSTANCE = new AvatarUploadFunc();

    public final rx.Observable<UploadAvatarInfo> uploadAvatar2(File file) {
        // Any failure reading the file, checked or not, is rethrown unchanged through sneakyThrow,
        // so the Rx operator applying this function sees the original exception type.
        try {
            String code = Base64FileUtils.readFileAsBase64(file.getAbsolutePath());
            return ApiClient.getService().uploadAvatar(code);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object call(Object obj) {
        return uploadAvatar2((File) obj);
    }

    // Rethrows checked exceptions unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

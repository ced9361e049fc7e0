package cn.finalteam.rxgalleryfinal;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.IOException;

import cn.finalteam.rxgalleryfinal.utils.MediaScanner;

/**
 * Stand-in for RxGalleryFinal's RxGalleryFinalApi (camera part): openZKCamera starts the camera
 * for request code {@link #TAKE_IMAGE_REQUEST_CODE}, writing the photo into the MediaStore; after
 * it returned, cropScannerForResult copies the photo to a file and tells the callback its path.
 * A file given to RxGalleryFinal.setNextPickedFile stands for the photo (for tests).
 */
public class RxGalleryFinalApi {

    public static final int TAKE_IMAGE_REQUEST_CODE = 19001;

    private static Uri photoUri;

    public static void openZKCamera(Activity activity) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        photoUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (photoUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        }
        activity.startActivityForResult(intent, TAKE_IMAGE_REQUEST_CODE);
    }

    /** Hands the path of the photo just taken to the callback; nothing when there is none. */
    public static void cropScannerForResult(Activity activity, MediaScanner.ScanCallback callback) {
        File file = RxGalleryFinal.takeNextPickedFile();
        if (file == null && photoUri != null) {
            try {
                file = RxGalleryFinal.copyToCache(activity, photoUri, "camera_");
            } catch (IOException e) {
                Log.e("RxGalleryFinal", "cannot read the photo", e);
            }
        }
        if (file != null) {
            callback.onScanCompleted(new String[]{file.getAbsolutePath()});
        }
    }
}

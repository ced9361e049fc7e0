package cn.finalteam.rxgalleryfinal.utils;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.File;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;

/**
 * Stand-in for RxGalleryFinal's MediaUtils: describes an image file as a MediaBean.
 */
public class MediaUtils {

    /** The bean of the image at originalPath: path, name, size in bytes and pixels, mime type. */
    public static MediaBean getMediaBeanWithImage(Context context, String originalPath) {
        File file = new File(originalPath);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(originalPath, options);
        MediaBean bean = new MediaBean();
        bean.setOriginalPath(originalPath);
        bean.setTitle(file.getName());
        bean.setLength(file.length());
        bean.setWidth(options.outWidth);
        bean.setHeight(options.outHeight);
        bean.setMimeType(options.outMimeType);
        return bean;
    }
}

package com.evberia.utils;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.evberia.R;
import com.bumptech.glide.h_2;

/**
 * Shared image request setup; every load passes its URL through nonEmptyUrl first.
 */
public class ImageLoader {
    /**
     * All loaders start from this chain, so changes here affect every image in the app.
     */
    public static com.bumptech.glide.a_2 buildRequest(com.bumptech.glide.l requestManager, String url) {
        return requestManager
                .a(buildGlideUrl(nonEmptyUrl(url)))
                .h()
                .b()
                .a(com.bumptech.glide.d.b.e.SOURCE);

    }

    /**
     * Every image request carries the Referer header added here.
     */
    public static com.bumptech.glide.d.c.e buildGlideUrl(String link) {
        return new com.bumptech.glide.d.c.e(link, new com.bumptech.glide.d.c.n()
                .a("Referer", "http://www.images.example")
                .a());
    }

    /**
     * Uses R.drawable.def and scales the image with center-inside in the target view.
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        buildRequest(h_2.b(context), nonEmptyUrl(url))
                .a(R.drawable.def)
                .b(ScaleTypeTarget.ofCenterInside(imageView));
    }

    /**
     * Same as loadImage, but the caller supplies the drawable instead of R.drawable.def.
     */
    public static void loadImageWithPlaceholder(Context context, String url, ImageView imageView,int placeholder){
        buildRequest(h_2.b(context), nonEmptyUrl(url)).a().a(placeholder).b(ScaleTypeTarget.ofCenterInside(imageView));
    }

    public static void loadFragmentImage(Fragment context, String url, ImageView imageView) {
        buildRequest(h_2.a(context), nonEmptyUrl(url))
                .a(R.drawable.def)
                .b(ScaleTypeTarget.ofCenterInside(imageView));
    }

    public static void loadFragmentImageWithPlaceholder(Fragment context, String url, ImageView imageView,int placeholder){
        buildRequest(h_2.a(context), nonEmptyUrl(url)).a().a(placeholder).b(ScaleTypeTarget.ofCenterInside(imageView));
    }

    /**
     * An empty or null URL becomes a single space, so a non-empty string is always passed on.
     */
    public static String nonEmptyUrl(String url) {
        return TextUtils.isEmpty(url) ? " " : url;
    }

    /**
     * Shares R.drawable.def and center-inside scaling with loadImage.
     */
    public static void loadImageCropped(Context context, String url, ImageView imageView) {
        buildRequest(h_2.b(context), nonEmptyUrl(url))
                .a()
                .a(R.drawable.def)
                .b(ScaleTypeTarget.ofCenterInside(imageView));
    }

    public static void loadFragmentImageCropped(Fragment context, String url, ImageView imageView) {
        buildRequest(h_2.a(context), nonEmptyUrl(url))
                .a()
                .a(R.drawable.def)
                .b(ScaleTypeTarget.ofCenterInside(imageView));
    }
}

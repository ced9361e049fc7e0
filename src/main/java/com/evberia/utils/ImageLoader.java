/*
 * Glide helpers that all go through buildRequest. It wraps the URL in a GlideUrl with a fixed
 * Referer header, requests a bitmap without fade animation and caches the source data on disk. The
 * load variants add a placeholder, optionally centerCrop, and finish into
 * ScaleTypeTarget.ofCenterInside for the view. Context and Fragment variants differ only in which
 * Glide.with overload ties the request to a lifecycle.
 */
package com.evberia.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.ImageView;

import app.Welbevel.R;
import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

public class ImageLoader {
    public static BitmapRequestBuilder<GlideUrl, Bitmap> buildRequest(RequestManager requestManager, String url) {
        return requestManager
                .load(buildGlideUrl(nonEmptyUrl(url)))
                .asBitmap()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE);

    }

    public static GlideUrl buildGlideUrl(String link) {
        return new GlideUrl(link, new LazyHeaders.Builder()
                .addHeader("Referer", "http://www.images.example")
                .build());
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        buildRequest(Glide.with(context), nonEmptyUrl(url))
                .placeholder(R.drawable.def)
                .into(ScaleTypeTarget.ofCenterInside(imageView));
    }

    public static void loadImageWithPlaceholder(Context context, String url, ImageView imageView,int placeholder){
        // centerCrop transforms the bitmap before it reaches the target.
        buildRequest(Glide.with(context), nonEmptyUrl(url)).centerCrop().placeholder(placeholder).into(ScaleTypeTarget.ofCenterInside(imageView));
    }

    public static void loadFragmentImage(Fragment context, String url, ImageView imageView) {
        buildRequest(Glide.with(context), nonEmptyUrl(url))
                .placeholder(R.drawable.def)
                .into(ScaleTypeTarget.ofCenterInside(imageView));
    }

    public static void loadFragmentImageWithPlaceholder(Fragment context, String url, ImageView imageView,int placeholder){
        buildRequest(Glide.with(context), nonEmptyUrl(url)).centerCrop().placeholder(placeholder).into(ScaleTypeTarget.ofCenterInside(imageView));
    }

    public static String nonEmptyUrl(String url) {
        // Null or empty input becomes a single space, so GlideUrl never receives null or empty
        // text.
        return TextUtils.isEmpty(url) ? " " : url;
    }

    public static void loadImageCropped(Context context, String url, ImageView imageView) {
        buildRequest(Glide.with(context), nonEmptyUrl(url))
                .centerCrop()
                .placeholder(R.drawable.def)
                .into(ScaleTypeTarget.ofCenterInside(imageView));
    }

    public static void loadFragmentImageCropped(Fragment context, String url, ImageView imageView) {
        buildRequest(Glide.with(context), nonEmptyUrl(url))
                .centerCrop()
                .placeholder(R.drawable.def)
                .into(ScaleTypeTarget.ofCenterInside(imageView));
    }
}

/*
 * Configures Glide at startup with a 100 MiB LRU disk cache under a StorageDirs directory,
 * ARGB_8888 decoding and a dedicated view tag id.
 */
package com.evberia.app;

import android.content.Context;

import app.Welbevel.R;

import com.evberia.utils.StorageDirs;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.request.target.ViewTarget;

import java.io.File;

public class MyGlideModule implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        File storageDirectory = StorageDirs.getExternalOrCacheDir(context, "/vendor/app/cache/glideImageCache");
        builder.setDiskCache(new GlideDiskCacheFactory(this, storageDirectory));

        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
        // Glide keeps its request under this tag key, leaving the plain view tag free for app
        // code.
        ViewTarget.setTagId(R.id.glide_tag_id);
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
    }
}

/*
 * Supplies Glide's disk cache, where each build call wraps the directory given at construction in
 * an LRU cache capped at 104857600 bytes (100 MiB).
 */
package com.evberia.app;

import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;

import java.io.File;

class GlideDiskCacheFactory implements DiskCache.Factory {
    final File cacheDir;
    final MyGlideModule module;

    GlideDiskCacheFactory(MyGlideModule glideModule, File dir) {
        module = glideModule;
        cacheDir = dir;
    }

    @Override
    public DiskCache build() {
        return DiskLruCacheWrapper.get(cacheDir, 104857600);
    }
}

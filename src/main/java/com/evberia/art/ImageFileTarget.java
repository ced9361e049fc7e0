/*
 * Receives the file Glide downloaded for the current large image and submits an ImageSaveTask for
 * it to the activity's executor. Saving therefore happens on that executor rather than inside this
 * callback. LoadLargeImageCallback creates this target, and its activity supplies the executor.
 */
package com.evberia.art;

import kotlin.jvm.internal.Intrinsics;

import com.evberia.utils.ImageSaveTask;

import java.io.File;
import java.util.concurrent.ExecutorService;

public final class ImageFileTarget extends com.bumptech.glide.request.target.SimpleTarget<File> {
    final LoadLargeImageCallback owner;

    ImageFileTarget(LoadLargeImageCallback loadLargeImageCallback) {
        this.owner = loadLargeImageCallback;
    }

    @Override
    public void onResourceReady(File file, com.bumptech.glide.request.animation.GlideAnimation<? super File> glideAnimation) {
        Intrinsics.checkParameterIsNotNull(file, "resource");
        Intrinsics.checkParameterIsNotNull(glideAnimation, "glideAnimation");
        ExecutorService executor = ArtDetailLargeImageActivity.getExecutor(this.owner.activity);
        // If the activity has no executor, this throws and the downloaded file is not saved.
        if (executor == null) {
            Intrinsics.throwNpe();
        }
        executor.execute(new ImageSaveTask(file));
    }
}

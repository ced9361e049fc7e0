/*
 * Displays a Glide-downloaded image file in a SubsamplingScaleImageView. First the fragment
 * configures scaling from the file's absolute path, then the view loads the image from the file's
 * URI.
 */
package com.evberia.art;

import kotlin.jvm.internal.Intrinsics;

import android.net.Uri;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;

public final class SubsamplingImageTarget extends com.bumptech.glide.request.target.SimpleTarget<File> {
    final ArtDetailLargeImageFragment fragment;
    final SubsamplingScaleImageView view;

    SubsamplingImageTarget(ArtDetailLargeImageFragment artDetailLargeImageFragment, SubsamplingScaleImageView subsamplingScaleImageView) {
        this.fragment = artDetailLargeImageFragment;
        this.view = subsamplingScaleImageView;
    }

    @Override
    public void onResourceReady(File file, com.bumptech.glide.request.animation.GlideAnimation<? super File> glideAnimation) {
        Intrinsics.checkParameterIsNotNull(file, "resource");
        Intrinsics.checkParameterIsNotNull(glideAnimation, "glideAnimation");
        // Both calls use the same downloaded file, the first by absolute path and the second by
        // file URI.
        this.fragment.setupScale(this.view, file.getAbsolutePath());
        this.view.setImage(com.davemorrissey.labs.subscaleview.ImageSource.uri(Uri.fromFile(file)));
    }
}

/*
 * On each trigger event, shows a downloading message and asks Glide to download the image at the
 * activity's current position as a file. ImageFileTarget then saves that file.
 */
package com.evberia.art;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import app.Welbevel.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

final class LoadLargeImageCallback<T> implements rx.functions.Action1 {
    final ArtDetailLargeImageActivity activity;

    LoadLargeImageCallback(ArtDetailLargeImageActivity artDetailLargeImageActivity) {
        this.activity = artDetailLargeImageActivity;
    }

    public final void loadLargeImage(Void v) {
        this.activity.showMessage(this.activity.getResources().getString(R.string.downloading));
        com.bumptech.glide.RequestManager requestManager = Glide.with((Context) ArtDetailLargeImageActivity.getAppContext(this.activity));
        ArrayList imageList = this.activity.getImageList();
        if (imageList == null) {
            Intrinsics.throwNpe();
        }
        // A null image list throws first; a position outside the list throws on get. The position
        // is the one last set by LargeImagePageListener.
        requestManager.load(imageList.get(this.activity.getPosition())).downloadOnly(new ImageFileTarget(this));
    }

    @Override
    public void call(Object o) {
        loadLargeImage((Void) o);
    }
}

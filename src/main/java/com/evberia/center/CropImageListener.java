/*
 * Runs when the media scanner reports a captured image. It builds a UCrop request for that image
 * and starts UCropActivity for a result on the owning activity. The first scanned path is both the
 * crop input and the source of the output file name. The output goes in a crop folder under
 * external storage. The same extras carry a gallery Configuration fixed to single-image, square
 * cropping with hidden bottom controls.
 */
package com.evberia.center;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;

import cn.finalteam.rxgalleryfinal.Configuration;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.model.AspectRatio;

import java.io.File;

final class CropImageListener implements cn.finalteam.rxgalleryfinal.utils.MediaScanner.ScanCallback {
    final CenterInfoActivity activity;

    @Override
    public final void onScanCompleted(String[] paths) {
        // Only the first path is used; an empty array throws ArrayIndexOutOfBoundsException here.
        MediaBean mediaBean = cn.finalteam.rxgalleryfinal.utils.MediaUtils.getMediaBeanWithImage((Context) this.activity, paths[0]);
        mediaBean.setId((long) Integer.MIN_VALUE);
        mediaBean.setBucketId(String.valueOf(Integer.MIN_VALUE));
        mediaBean.setOriginalPath(paths[0]);
        String originalPath = mediaBean.getOriginalPath();
        File originalFile = new File(originalPath);
        File galleryDir = new File(Environment.getExternalStorageDirectory(), "/DCIM/RxGalleryFinal/");
        File cropDir = new File(galleryDir, "crop");
        // Creates the folder tree if it is absent; the return value is ignored, so an existing
        // folder is not an error.
        cropDir.mkdirs();
        // The output keeps the source name, so scanning IMG_1.jpg writes crop/IMG_1.jpg and
        // replaces any earlier crop with that name.
        Uri outputUri = Uri.fromFile(new File(cropDir, originalFile.getName()));
        Intent intent = new Intent((Context) this.activity, UCropActivity.class);
        Bundle extras = new Bundle();
        extras.putParcelable(UCrop.EXTRA_OUTPUT_URI, (Parcelable) outputUri);
        extras.putParcelable(UCrop.EXTRA_INPUT_URI, (Parcelable) Uri.fromFile(originalFile));
        Configuration configuration = new Configuration();
        configuration.setContext((Context) this.activity);
        configuration.setImage(true);
        configuration.setRadio(true);
        configuration.setHideBottomControls(true);
        configuration.setCrop(true);
        configuration.setSelectedByDefault(0);
        // The 1:1 ratio is set twice: here for the gallery Configuration, and in the two UCrop
        // ratio extras just below.
        configuration.setAspectRatio(new AspectRatio[]{new AspectRatio(null, 1.0F, 1.0F)});
        extras.putFloat(UCrop.EXTRA_ASPECT_RATIO_X, 1.0F);
        extras.putFloat(UCrop.EXTRA_ASPECT_RATIO_Y, 1.0F);
        extras.putBoolean(UCrop.Options.EXTRA_HIDE_BOTTOM_CONTROLS, true);
        configuration.setImageLoaderType(2);
        extras.putParcelable("cn.finalteam.rxgalleryfinal.Configuration", (Parcelable) configuration);
        intent.putExtras(extras);
        // The cropped result comes back through the activity's onActivityResult with request code
        // 10001.
        this.activity.startActivityForResult(intent, 10001);
    }

    CropImageListener(CenterInfoActivity activity) {
        this.activity = activity;
    }
}

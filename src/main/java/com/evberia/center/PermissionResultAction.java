/*
 * Rx callback for the result of a permission request. True opens the camera through
 * RxGalleryFinalApi.openZKCamera; false shows the dialog from DialogFactory.createSettingsDialog.
 */
package com.evberia.center;

import android.app.Activity;

import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;

import com.evberia.utils.DialogFactory;
import kotlin.jvm.internal.Intrinsics;

final class PermissionResultAction<T> implements rx.functions.Action1 {
    final CenterInfoActivity activity;

    public final void onPermissionResult(Boolean granted) {
        // A null result fails here with an exception before it is unboxed.
        Intrinsics.checkExpressionValueIsNotNull(granted, "granted");
        if (granted.booleanValue()) {
            RxGalleryFinalApi.openZKCamera((Activity) this.activity);
        } else {
            DialogFactory.createSettingsDialog((Activity) this.activity).show();
        }

    }

    @Override
    public void call(Object value) {
        onPermissionResult((Boolean) value);
    }

    PermissionResultAction(CenterInfoActivity activity) {
        this.activity = activity;
    }
}

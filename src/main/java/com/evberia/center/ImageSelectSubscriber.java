/*
 * Receives the single-image pick result from the rxgalleryfinal RxBus and starts the avatar upload
 * with the picked image's original path.
 */
package com.evberia.center;

import kotlin.jvm.internal.Intrinsics;

public final class ImageSelectSubscriber extends cn.finalteam.rxgalleryfinal.rxbus.RxBusResultSubscriber<cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent> {
    final CenterInfoActivity activity;

    ImageSelectSubscriber(CenterInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onEvent(cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent imageRadioResultEvent) throws Exception {
        Intrinsics.checkParameterIsNotNull(imageRadioResultEvent, "imageRadioResultEvent");
        CenterInfoActivity centerInfoActivity = this.activity;
        String path = imageRadioResultEvent.getResult().getOriginalPath();
        // A null originalPath throws here, so uploadAvatar always receives a non-null path.
        Intrinsics.checkExpressionValueIsNotNull((Object) path, "imageRadioResultEvent.result.originalPath");
        CenterInfoActivity.uploadAvatar(centerInfoActivity, path);
    }
}

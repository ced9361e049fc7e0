package com.evberia.center;

/**
 * Receives the single-image result from the gallery picker and hands its original file path to the
 * activity's avatar upload.
 */
public final class ImageSelectSubscriber extends cn.finalteam.rxgalleryfinal.f.b_2<cn.finalteam.rxgalleryfinal.f.a.d> {
    final CenterInfoActivity activity;

    ImageSelectSubscriber(CenterInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void a(cn.finalteam.rxgalleryfinal.f.a.d imageRadioResultEvent) throws Exception {
        // Fails fast on a null event; the path is also required non-null before uploading.
        Intrinsics.checkParameterIsNotNull(imageRadioResultEvent, "imageRadioResultEvent");
        CenterInfoActivity centerInfoActivity = this.activity;
        String path = imageRadioResultEvent.a().c();
        Intrinsics.checkExpressionValueIsNotNull((Object) path, "imageRadioResultEvent.result.originalPath");
        CenterInfoActivity.uploadAvatar(centerInfoActivity, path);
    }
}

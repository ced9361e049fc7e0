/*
 * Runs when the remark save call returns. It hides loading, then posts an ArtRemarkEvent on the
 * default EventBus carrying the dialog's art code, read through getRemark, and the submitted text.
 * Finally it dismisses the dialog.
 */
package com.evberia.art.remark;

import kotlin.jvm.internal.Intrinsics;

import com.evberia.event.ArtRemarkEvent;
import com.evberia.model.BaseModel;

final class RemarkSubmitCallback<T> implements rx.functions.Action1 {
    final RemarkDialogFragment fragment;
    /**
     * The remark text captured when this callback is created, which is the value sent in the
     * event.
     */
    final String remark;

    RemarkSubmitCallback(RemarkDialogFragment remarkDialogFragment, String str) {
        this.fragment = remarkDialogFragment;
        this.remark = str;
    }

    public final void onRemarkSubmitted(BaseModel baseModel) {
        Intrinsics.checkParameterIsNotNull(baseModel, "response");
        this.fragment.hideLoading();
        org.greenrobot.eventbus.EventBus.getDefault().post(new ArtRemarkEvent(this.fragment.getRemark(), this.remark));
        this.fragment.dismiss();
    }

    @Override
    public void call(Object o) {
        onRemarkSubmitted((BaseModel) o);
    }
}

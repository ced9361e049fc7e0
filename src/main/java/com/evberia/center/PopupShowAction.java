/*
 * Rx callback that shows the avatar action sheet on CenterInfoActivity. The sheet is created only
 * on the first call, with the activity's camera and gallery listeners, and stored back on the
 * activity. Later calls reuse that instance, so the listeners it holds are the ones present at its
 * creation.
 */
package com.evberia.center;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.evberia.view.ActionSheetPopup;
import com.growingio.android.sdk.agent.VdsAgent;
import kotlin.jvm.internal.Intrinsics;

final class PopupShowAction<T> implements rx.functions.Action1 {
    final CenterInfoActivity activity;

    public final void onShowPopup(Void it) {
        if (CenterInfoActivity.getPopup(this.activity) == null) {
            CenterInfoActivity.setPopup(this.activity, new ActionSheetPopup((Activity) this.activity, CenterInfoActivity.getCameraListener(this.activity), CenterInfoActivity.getGalleryListener(this.activity)));
        }

        ActionSheetPopup popup = CenterInfoActivity.getPopup(this.activity);
        if (popup == null) {
            Intrinsics.throwNpe();
        }

        View anchor = CenterInfoActivity.getPopupAnchor(this.activity);
        // Shows the popup at the anchor with gravity 80 (Gravity.BOTTOM) and no offset. If it is a
        // PopupWindow, the call goes through VdsAgent.showAtLocation; otherwise it is made
        // directly.
        if (!(popup instanceof PopupWindow)) {
            popup.showAtLocation(anchor, 80, 0, 0);
        } else {
            VdsAgent.showAtLocation((PopupWindow) popup, anchor, 80, 0, 0);
        }
    }

    @Override
    public void call(Object value) {
        onShowPopup((Void) value);
    }

    PopupShowAction(CenterInfoActivity activity) {
        this.activity = activity;
    }
}

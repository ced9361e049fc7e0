/*
 * Rx consumer for the dialog's cancel button. On the class or organ page, it returns to the screen
 * page and restores the cancel label, title and reset area. On the screen page, it closes the
 * dialog with the exit animation.
 */
package com.evberia.search.art;

import android.widget.RelativeLayout;

import app.Welbevel.R;

import com.evberia.view.MyTextView;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;

final class ResetClickHandler<T> implements Action1 {
    final ArtFilterDialogFragment dialog;

    ResetClickHandler(ArtFilterDialogFragment dialog) {
        this.dialog = dialog;
    }

    public final void onResetClick(Void it) {
        if (!Intrinsics.areEqual(this.dialog.getCurrentTag(), this.dialog.getScreenTag())) {
            this.dialog.switchTo(this.dialog.getScreenTag());
            ((MyTextView) this.dialog.findCachedView(R.id.tvCancel)).setText(this.dialog.getString(R.string.cancel));
            ((MyTextView) this.dialog.findCachedView(R.id.tvTitle)).setText(this.dialog.getString(R.string.title_screen));
            ((RelativeLayout) this.dialog.findCachedView(R.id.rlReset)).setVisibility(0);
            return;
        }
        this.dialog.startExitAnimation();
    }

    @Override
    public void call(Object obj) {
        onResetClick((Void) obj);
    }
}

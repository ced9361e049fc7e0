/*
 * Rx consumer for the confirm button. When the filter fragment reports a valid range, it submits
 * the filter and plays the dialog's exit animation. When the range is invalid, the dialog stays
 * open and nothing is submitted.
 */
package com.evberia.search.art;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;

final class ConfirmFilterHandler<T> implements Action1 {
    final ArtFilterDialogFragment dialog;

    ConfirmFilterHandler(ArtFilterDialogFragment dialog) {
        this.dialog = dialog;
    }

    public final void onConfirmClick(Void it) {
        if (this.dialog.getArtFilterFragment() != null) {
            ArtFilterFragment filterFragment = this.dialog.getArtFilterFragment();
            if (filterFragment == null) {
                Intrinsics.throwNpe();
            }
            if (filterFragment.isRangeValid()) {
                filterFragment = this.dialog.getArtFilterFragment();
                if (filterFragment != null) {
                    filterFragment.submitFilter();
                }
                this.dialog.startExitAnimation();
            }
        }
    }

    @Override
    public void call(Object obj) {
        onConfirmClick((Void) obj);
    }
}

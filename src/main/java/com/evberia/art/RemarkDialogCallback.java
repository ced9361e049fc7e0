/*
 * Prepares and shows an art detail fragment's remark dialog. It copies the current detail's remark
 * into the dialog and enables confirm only when the detail's isRemark flag is 1. It then shows the
 * dialog through the fragment's child fragment manager under the tag "remarkDialog". Each of the
 * three steps re-reads the dialog from the fragment and skips itself when it is null.
 */
package com.evberia.art;

import kotlin.jvm.internal.Intrinsics;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.evberia.art.remark.RemarkDialogFragment;
import com.evberia.model.entity.ArtDetailInfo;
import com.growingio.android.sdk.agent.VdsAgent;

final class RemarkDialogCallback<T> implements rx.functions.Action1<Object> {
    final ArtDetailFragment fragment;

    RemarkDialogCallback(ArtDetailFragment artDetailFragment) {
        this.fragment = artDetailFragment;
    }

    @Override
    public final void call(Object obj) {
        RemarkDialogFragment remarkDialog = ArtDetailFragment.getRemarkDialog(this.fragment);
        if (remarkDialog != null) {
            ArtDetailInfo artDetail = ArtDetailFragment.getArtDetail(this.fragment);
            // With no detail loaded, the original remark is set to null.
            remarkDialog.setOriginalRemark(artDetail != null ? artDetail.getRemark() : null);
        }
        remarkDialog = ArtDetailFragment.getRemarkDialog(this.fragment);
        if (remarkDialog != null) {
            ArtDetailInfo artDetail = ArtDetailFragment.getArtDetail(this.fragment);
            // Example: isRemark() of 1 gives true; 0 gives false, and so does a missing detail,
            // since areEqual(null, 1) is false.
            remarkDialog.setConfirmEnabled(Intrinsics.areEqual(artDetail != null ? Integer.valueOf(artDetail.isRemark()) : null, Integer.valueOf(1)));
        }
        remarkDialog = ArtDetailFragment.getRemarkDialog(this.fragment);
        if (remarkDialog != null) {
            FragmentManager childFragmentManager = this.fragment.getChildFragmentManager();
            // Dialog fragments are shown through VdsAgent so that GrowingIO can track them
            if (!(remarkDialog instanceof DialogFragment)) {
                // This plain show path is taken only when the dialog is not a DialogFragment.
                remarkDialog.show(childFragmentManager, "remarkDialog");
            } else {
                VdsAgent.showDialogFragment((DialogFragment) remarkDialog, childFragmentManager, "remarkDialog");
            }
        }
    }
}

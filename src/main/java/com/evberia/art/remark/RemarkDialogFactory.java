/*
 * Builds a remark dialog fragment preset with its original remark, art code and confirm flag. The
 * no-argument constructor is private, so code outside the class creates the factory through the
 * marker constructor.
 */
package com.evberia.art.remark;

import kotlin.jvm.internal.Intrinsics;

public final class RemarkDialogFactory {
    private RemarkDialogFactory() {
    }

    // Constructor used by the Kotlin companion object
    public RemarkDialogFactory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
    }

    public final RemarkDialogFragment newInstance(String artCode, String originalRemark, boolean confirmEnabled) {
        // The art code must be non-null; originalRemark may be null.
        Intrinsics.checkParameterIsNotNull(artCode, "artCode");
        RemarkDialogFragment remarkDialogFragment = new RemarkDialogFragment();
        remarkDialogFragment.setOriginalRemark(originalRemark);
        // The art code is stored through setRemark, and RemarkSubmitCallback reads it back with
        // getRemark as the first value of ArtRemarkEvent.
        remarkDialogFragment.setRemark(artCode);
        remarkDialogFragment.setConfirmEnabled(confirmEnabled);
        return remarkDialogFragment;
    }
}

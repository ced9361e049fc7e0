/*
 * Factory for DescDialogFragment. newInstance returns a dialog with its text set that has not yet
 * been shown.
 */
package com.evberia.art;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DescDialogFragmentCompanion {
    private DescDialogFragmentCompanion() {
    }

    /**
     * The marker is ignored; it only selects this public constructor.
     */
    public DescDialogFragmentCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final DescDialogFragment newInstance(String fullText) {
        DescDialogFragment dialog = new DescDialogFragment();
        dialog.setFullText(fullText);
        return dialog;
    }

}

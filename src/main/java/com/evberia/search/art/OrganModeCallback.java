/*
 * Apply callback from the filter form that opens the organ page. It then changes the title, makes
 * cancel read "back" and hides the reset area.
 */
package com.evberia.search.art;

import android.widget.RelativeLayout;

import app.Welbevel.R;

import com.evberia.view.MyTextView;

public final class OrganModeCallback implements ApplyActionListener {
    final ArtFilterDialogFragment dialog;

    OrganModeCallback(ArtFilterDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAction() {
        this.dialog.switchTo(this.dialog.getOrganTag());
        ((MyTextView) this.dialog.findCachedView(R.id.tvCancel)).setText(this.dialog.getString(R.string.back));
        ((MyTextView) this.dialog.findCachedView(R.id.tvTitle)).setText(this.dialog.getString(R.string.title_select_organ));
        ((RelativeLayout) this.dialog.findCachedView(R.id.rlReset)).setVisibility(4);
    }
}

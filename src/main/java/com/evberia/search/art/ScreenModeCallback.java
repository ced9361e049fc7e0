package com.evberia.search.art;

import android.widget.RelativeLayout;

import app.Welbevel.R;

import com.evberia.view.MyTextView;

/**
 * Cancel-action callback from the filter form that opens the class type page. It then changes the
 * title, makes cancel read "back" and hides the reset area.
 */
public final class ScreenModeCallback implements CancelActionListener {
    final ArtFilterDialogFragment dialog;

    ScreenModeCallback(ArtFilterDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAction() {
        this.dialog.switchTo(this.dialog.getClassTypeTag());
        ((MyTextView) this.dialog.findCachedView(R.id.tvCancel)).setText(this.dialog.getString(R.string.back));
        ((MyTextView) this.dialog.findCachedView(R.id.tvTitle)).setText(this.dialog.getString(R.string.title_select_class));
        ((RelativeLayout) this.dialog.findCachedView(R.id.rlReset)).setVisibility(4);
    }
}

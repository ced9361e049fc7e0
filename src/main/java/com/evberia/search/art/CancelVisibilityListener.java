/*
 * Hides the filter dialog's cancel row while the soft keyboard is open and shows it again when the
 * keyboard closes.
 */
package com.evberia.search.art;

import android.widget.LinearLayout;

import app.Welbevel.R;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

final class CancelVisibilityListener implements KeyboardVisibilityEventListener {

    final ArtFilterDialogFragment fragment;

    CancelVisibilityListener(ArtFilterDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onVisibilityChanged(boolean isOpen) {
        if (isOpen) {
            ((LinearLayout) this.fragment.findCachedView(R.id.llCancel)).setVisibility(4);
        } else {
            ((LinearLayout) this.fragment.findCachedView(R.id.llCancel)).setVisibility(0);
        }
    }
}

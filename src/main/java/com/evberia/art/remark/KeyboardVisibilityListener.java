/*
 * Hides the remark dialog's bottom bar while the soft keyboard is open and shows it again when the
 * keyboard closes. The bar is found through the fragment's cached view lookup.
 */
package com.evberia.art.remark;

import android.widget.RelativeLayout;

import app.Welbevel.R;

final class KeyboardVisibilityListener implements net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener {
    final RemarkDialogFragment fragment;

    KeyboardVisibilityListener(RemarkDialogFragment remarkDialogFragment) {
        this.fragment = remarkDialogFragment;
    }

    @Override
    public final void onVisibilityChanged(boolean isOpen) {
        // The bar is set to GONE (8) on each open event and VISIBLE (0) on each close event.
        if (isOpen) {
            ((RelativeLayout) this.fragment.findCachedView(R.id.rlBottom)).setVisibility(8);
        } else {
            ((RelativeLayout) this.fragment.findCachedView(R.id.rlBottom)).setVisibility(0);
        }
    }
}

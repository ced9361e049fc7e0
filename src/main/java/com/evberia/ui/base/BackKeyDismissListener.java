/*
 * Dialog key listener that sends the Back key to the fragment's exit animation instead of letting
 * the dialog cancel itself.
 */
package com.evberia.ui.base;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyDismissListener implements DialogInterface.OnKeyListener {
    final BaseAnimDialogFragment fragment;

    BackKeyDismissListener(BaseAnimDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the first key-up starts the exit, so a held or repeating Back key triggers it
            // once and key-down does nothing.
            if (event.getAction() == KeyEvent.ACTION_UP && event.getRepeatCount() == 0) {
                this.fragment.startExitAnimation();
            }
            // Every Back event is consumed, including key-down and repeats, so the dialog's own
            // Back handling never runs.
            return true;
        } else {
            return false;
        }
    }
}

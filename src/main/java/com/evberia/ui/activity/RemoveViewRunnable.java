/*
 * Runnable that detaches the given FrameLayout from the given WindowManager when it runs, so the
 * removal can be posted for later.
 */
package com.evberia.ui.activity;

import android.view.WindowManager;
import android.widget.FrameLayout;

class RemoveViewRunnable implements Runnable {
    final MainActivity activity;
    final WindowManager windowManager;
    final FrameLayout layout;

    RemoveViewRunnable(MainActivity activity, WindowManager windowManager, FrameLayout layout) {
        this.activity = activity;
        this.windowManager = windowManager;
        this.layout = layout;
    }

    @Override
    public void run() {
        // WindowManager.removeView throws if the layout is not attached to this manager at that
        // moment.
        windowManager.removeView(layout);
    }
}

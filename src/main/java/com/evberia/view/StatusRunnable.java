package com.evberia.view;

/**
 * Copies the art detail title bar's measured height into its stored height. Posted from the
 * constructor, so it runs after the first layout.
 */
final class StatusRunnable implements Runnable {
    final ArtDetailTitleBarView titleBar;

    StatusRunnable(ArtDetailTitleBarView view) {
        this.titleBar = view;
    }

    @Override
    public final void run() {
        // Read in the posted runnable because the measured height is 0 before the first layout.
        this.titleBar.setMViewHeight(this.titleBar.getMeasuredHeight());
    }
}

/*
 * Runnable that stores the title bar's measured height as its mViewHeight; if it runs before
 * measurement, the stored height is 0.
 */
package com.evberia.view;

final class InitRunnable implements Runnable {
    final DetailTitleBarView titleBar;

    InitRunnable(DetailTitleBarView view) {
        this.titleBar = view;
    }

    @Override
    public final void run() {
        this.titleBar.setMViewHeight(this.titleBar.getMeasuredHeight());
    }
}

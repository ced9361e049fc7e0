/*
 * Runnable that calls DragToActionLayout.refreshLayout on the layout it was built with.
 */
package com.evberia.view;

final class DragLayoutUpdater implements Runnable {
    final DragToActionLayout layout;

    DragLayoutUpdater(DragToActionLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void run() {
        DragToActionLayout.refreshLayout(this.layout);
    }
}

/*
 * Callbacks for drag progress, carrying a ratio and total offsets, and for release.
 */
package com.evberia.view;

public abstract interface DragListener {
    public abstract void onDragMoved(float dragRatio, float dragTotalX, float dragTotalY);

    public abstract void onDragReleased();

}

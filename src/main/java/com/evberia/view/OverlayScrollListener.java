package com.evberia.view;

/**
 * Scroll callbacks of an OverlayScrollView: the scroll position on every scroll step, and the
 * velocity when a fling starts (ignored unless overridden).
 */
public interface OverlayScrollListener {
    /**
     * Called on every scroll step, not only when scrolling stops.
     */
    void onScrollChanged(int scrollY);

    default void onFling(int velocityY) {
    }
}

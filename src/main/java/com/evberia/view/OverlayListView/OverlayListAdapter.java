package com.evberia.view.OverlayListView;

import android.view.View;
import android.widget.BaseAdapter;

/**
 * Adapter of an OverlayListView. Its items are Markable: an item whose mark equals its own position
 * heads a letter group. bindView fills the floating overlay for the group of a position.
 */
public abstract class OverlayListAdapter extends BaseAdapter {
    /** No overlay: the list is empty or shows no group yet. */
    public static final int OVERLAY_GONE = 0;
    /** The overlay stays pinned at the top of the list. */
    public static final int OVERLAY_VISIBLE = 1;
    /** The next group's head row is pushing the overlay up. */
    public static final int OVERLAY_PUSHED_UP = 2;

    private final OverlayListView listView;

    public OverlayListAdapter(OverlayListView listView) {
        // May be null; then data changes do not refresh an overlay.
        this.listView = listView;
    }

    /**
     * Fills the overlay view for the group of the row at position; alpha is 0 to 255.
     */
    public abstract void bindView(View view, int position, int alpha);

    /**
     * Tells how the overlay is shown while the row at position is the top visible row.
     */
    public int getOverlayState(int position) {
        // Negative positions come from header rows at the top; they and past-end positions show no
        // overlay.
        if (position < 0 || position >= getCount()) {
            return OVERLAY_GONE;
        }
        int next = position + 1;
        // Items that are not Markable never push the overlay up.
        if (next < getCount() && getItem(next) instanceof Markable && ((Markable) getItem(next)).getMark() == next) {
            return OVERLAY_PUSHED_UP;
        }
        return OVERLAY_VISIBLE;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // New data may put another group at the top, so the overlay is filled again (when the
        // adapter is shown in an overlay list at all).
        if (listView != null) {
            // Runs after the base notification, so the overlay is bound against the new data.
            listView.configureOverlay(listView.getFirstVisiblePosition());
        }
    }
}

package com.evberia.view;

import com.evberia.model.TypedTextItem;

import java.util.List;

/**
 * Told by SetRssView which labels were subscribed (added true) or dropped (added false), with the
 * view's mode.
 */
public interface LabelChangeListener {
    /**
     * The click listeners shown pass one label per call; in mode 2 dropped labels are removed, not
     * moved.
     */
    void onLabelsChanged(int mode, boolean added, List<TypedTextItem> labels);
}

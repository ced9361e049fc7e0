package com.evberia.view;

import android.view.View;

import com.evberia.model.TypedTextItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A tap on a subscribed label drops it: it moves to the other labels, or, in mode 2 where no other
 * labels are shown, it is removed; the change listener is told.
 */
final class RssedLabelClickListener implements View.OnClickListener {
    private final SetRssView view;

    RssedLabelClickListener(SetRssView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Mode 2 shows no other labels, so a dropped label has nowhere to move.
        if (2 == view.mode) {
            view.removeRssedLabel(v);
        } else {
            view.moveRssedToOther(v);
        }
        if (null != view.changeListener) {
            List<TypedTextItem> labels = new ArrayList<>();
            // The tag must be a TypedTextItem, or the cast throws.
            labels.add((TypedTextItem) v.getTag());
            view.changeListener.onLabelsChanged(view.mode, false, labels);
        }
    }
}

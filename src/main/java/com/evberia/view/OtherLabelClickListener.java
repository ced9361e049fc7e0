package com.evberia.view;

import android.view.View;

import com.evberia.model.TypedTextItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A tap on one of the other labels subscribes it: it moves to the subscribed labels and the change
 * listener is told.
 */
final class OtherLabelClickListener implements View.OnClickListener {
    private final SetRssView view;

    OtherLabelClickListener(SetRssView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Moved before the listener is told, so it sees the labels in their new places.
        view.moveOtherToRssed(v);
        if (null != view.changeListener) {
            List<TypedTextItem> labels = new ArrayList<>();
            // The tag must be a TypedTextItem, or the cast throws.
            labels.add((TypedTextItem) v.getTag());
            view.changeListener.onLabelsChanged(view.mode, true, labels);
        }
    }
}

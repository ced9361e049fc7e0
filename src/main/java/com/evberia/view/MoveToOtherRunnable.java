package com.evberia.view;

import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

/**
 * Run once a dropped label has its place among the other labels: shows it sliding there from where
 * it was (fromX, fromY, in the SetRssView's coordinates).
 */
final class MoveToOtherRunnable implements Runnable {
    private final SetRssView view;
    private final TextView label;
    private final float fromX;
    private final float fromY;

    MoveToOtherRunnable(SetRssView view, TextView label, float fromX, float fromY) {
        this.view = view;
        this.label = label;
        this.fromX = fromX;
        this.fromY = fromY;
    }

    @Override
    public void run() {
        // The label's place is inside otherRssLabelLayout, so the layout's offset is added to
        // reach SetRssView's coordinates.
        float toX = view.otherRssLabelLayout.getX() + label.getX();
        float toY = view.otherRssLabelLayout.getY() + label.getY();
        // Deltas are relative to the final place: from 50 to 200 starts at -150 and ends at 0.
        TranslateAnimation animation = new TranslateAnimation(fromX - toX, 0, fromY - toY, 0);
        animation.setDuration(300);
        // Shown only now, so the label does not flash at its final place before the slide.
        label.setVisibility(View.VISIBLE);
        label.startAnimation(animation);
    }
}

package com.evberia.view;

import android.graphics.Point;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

/**
 * Run once a subscribed label has its place among the subscribed labels: shows it sliding there
 * from where it was (fromX, fromY). The target is the point the group gave for it, or, without one,
 * the label's own place.
 */
final class MoveToRssedRunnable implements Runnable {
    private final SetRssView view;
    private final Point target;
    private final TextView label;
    private final float fromX;
    private final float fromY;

    MoveToRssedRunnable(SetRssView view, Point target, TextView label, float fromX, float fromY) {
        this.view = view;
        this.target = target;
        this.label = label;
        this.fromX = fromX;
        this.fromY = fromY;
    }

    @Override
    public void run() {
        // The target point is inside rssedLabels, so the group's offset is added.
        float toX = view.rssedLabels.getX() + (null != target ? target.x : label.getX());
        float toY = view.rssedLabels.getY() + (null != target ? target.y : label.getY());
        // The animation starts at the old place and ends at 0, the label's final place.
        TranslateAnimation animation = new TranslateAnimation(fromX - toX, 0, fromY - toY, 0);
        animation.setDuration(300);
        // Shown only now, so it is not seen at its final place first.
        label.setVisibility(View.VISIBLE);
        label.startAnimation(animation);
    }
}

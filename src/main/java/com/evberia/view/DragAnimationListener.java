/*
 * Listener for the drag layout's animation. When the animation ends, it stores how far the drag
 * view's right edge sits from its measured width. If a release was pending and the layout says its
 * action should fire, it also clears the release flag and calls the drag listener's
 * onDragReleased.
 */
package com.evberia.view;

import android.view.View;
import android.view.animation.Animation;

public final class DragAnimationListener implements Animation.AnimationListener {
    final DragToActionLayout layout;

    DragAnimationListener(DragToActionLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        DragToActionLayout target = this.layout;
        View dragView = DragToActionLayout.getDragView(this.layout);

        int measuredWidth = dragView.getMeasuredWidth();
        View currentDragView = DragToActionLayout.getDragView(this.layout);

        // For example, a measured width of 300 with the right edge at 240 stores a right offset of
        // 60.
        DragToActionLayout.setRightOffset(target, measuredWidth - currentDragView.getRight());
        if (DragToActionLayout.isReleasing(this.layout)) {
            // The release flag is cleared before the action check, so each release is handled at
            // one animation end at most, even when no action fires.
            DragToActionLayout.setReleasing(this.layout, false);
            if (this.layout.shouldTriggerAction()) {
                if (DragToActionLayout.getDragListener(this.layout) != null) {
                    DragListener listener = DragToActionLayout.getDragListener(this.layout);

                    listener.onDragReleased();
                }
            }
        }

    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

/*
 * Animation that transforms nothing itself; on each frame it passes the interpolated time to
 * DragToActionLayout.applyAnimationProgress for its layout.
 */
package com.evberia.view;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class DragAnimation extends Animation {
    final DragToActionLayout layout;

    DragAnimation(DragToActionLayout layout) {
        this.layout = layout;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        DragToActionLayout.applyAnimationProgress(this.layout, interpolatedTime);
    }
}

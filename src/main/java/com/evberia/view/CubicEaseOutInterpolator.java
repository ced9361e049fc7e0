/*
 * Cubic ease-out curve 1 + (t - 1)³, which is fast at first and slow at the end; for example, 0.5
 * maps to 0.875.
 */
package com.evberia.view;

import android.view.animation.Interpolator;

final class CubicEaseOutInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        input -= 1.0F;
        return 1.0F + input * (input * input);
    }
}

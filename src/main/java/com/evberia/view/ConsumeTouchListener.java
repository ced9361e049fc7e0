/*
 * Shared, stateless touch listener; onTouch returns true for each event, so the attached view's
 * own touch handling is skipped.
 */
package com.evberia.view;

import android.view.MotionEvent;
import android.view.View;

/** Swallows every touch event it receives. */
final class ConsumeTouchListener implements View.OnTouchListener {
    public static final ConsumeTouchListener instance = new ConsumeTouchListener();

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}

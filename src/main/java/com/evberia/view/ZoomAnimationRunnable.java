/*
 * One frame of a linear zoom. Each run measures the milliseconds since startTime, capped at
 * duration, and zooms the target to startZoom + zoomStep × elapsed about (centerX, centerY). It
 * then re-posts itself on the target's handler until the full duration has been reached.
 */
package com.evberia.view;

class ZoomAnimationRunnable implements Runnable {
    final float centerX;
    final float centerY;
    final float duration;
    final float startZoom;
    final float zoomStep;
    final long startTime;
    final ImageViewTouchBase target;

    ZoomAnimationRunnable(ImageViewTouchBase target, float duration, long startTime, float startZoom, float zoomStep, float centerX, float centerY) {
        this.target = target;
        this.duration = duration;
        this.startTime = startTime;
        this.startZoom = startZoom;
        this.zoomStep = zoomStep;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    @Override
    public void run() {
        long now = System.currentTimeMillis();
        // For example, with duration 300, start zoom 1 and a step of 0.002 per ms, 150 ms gives
        // zoom 1.3. At 400 ms the time caps at 300, giving 1.6, and no further post is made.
        float currentMs = Math.min(this.duration, (long) (now - this.startTime));
        float target = this.startZoom + this.zoomStep * currentMs;
        this.target.zoomTo(target, this.centerX, this.centerY);
        if (currentMs < this.duration) {
            this.target.handler.post(this);
        }

    }
}

/*
 * Animates a pan over 500 ms by reposting itself on the view's handler. Each run asks Easing for
 * the total offset reached so far and pans by only the part not yet applied, tracked in lastX and
 * lastY. On the last run, it scrolls by the view's center offset if that is nonzero.
 */
package com.mivorio.dev260931.app324044;

import android.graphics.RectF;

final class PanAnimationRunnable implements Runnable {

    final ImageViewTouchBase view;

    final float duration;

    final long startTime;

    final float targetX;
    final float targetY;
    float lastX;
    float lastY;

    PanAnimationRunnable(ImageViewTouchBase view, final long time, final float targetX,
            final float targetY) {
        this.view = view;
        duration = 500.0f;
        startTime = time;
        this.targetX = targetX;
        this.targetY = targetY;
        lastX = 0.0f;
        lastY = 0.0f;
    }

    @Override
    public final void run() {
        final long currentTime = System.currentTimeMillis();
        // Elapsed time is clamped, so a late final run still ends exactly at the target offset.
        final float currentMs = Math.min(duration, currentTime - startTime);

        final float currentX = Easing.interpolate(currentMs, targetX, duration);
        final float currentY = Easing.interpolate(currentMs, targetY, duration);

        // panBy gets the increment since the previous run, not the cumulative offset.
        view.panBy(currentX - lastX, currentY - lastY);

        lastX = currentX;
        lastY = currentY;

        if (currentMs < duration) {
            // Reposting continues until the clamped elapsed time reaches the duration.
            view.handler.post(this);
        } else {
            final RectF centered = view.getCenterOffset();
            if (centered.left != 0 || centered.top != 0) {
                view.scrollBy(centered.left, centered.top);
            }
        }
    }
}

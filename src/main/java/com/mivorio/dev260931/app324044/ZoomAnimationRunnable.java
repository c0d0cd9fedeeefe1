/*
 * Animates a zoom one frame at a time on the view's handler. Each run sets the scale linearly from
 * startScale, adding deltaScale per elapsed millisecond, keeps it anchored at the focus point, and
 * reposts itself until the duration has passed.
 */
package com.mivorio.dev260931.app324044;

final class ZoomAnimationRunnable implements Runnable {

    final ImageViewTouchBase view;

    final float duration;

    final long startTime;

    final float startScale;

    final float deltaScale;

    final float focusX;
    final float focusY;

    ZoomAnimationRunnable(ImageViewTouchBase view, final float duration, final long time, final float startScale,
            final float deltaScale, final float centerX, final float centerY) {
        this.view = view;
        this.duration = duration;
        startTime = time;
        this.startScale = startScale;
        this.deltaScale = deltaScale;
        focusX = centerX;
        focusY = centerY;
    }

    @Override
    public final void run() {
        final long currentTime = System.currentTimeMillis();
        // Clamping makes the last run land exactly on startScale plus deltaScale times duration.
        final float currentMs = Math.min(duration, currentTime - startTime);
        // deltaScale is a rate per millisecond; e.g. start 1, delta 0.005 and duration 200 reach
        // scale 2 at 200 ms.
        final float newScale = startScale + deltaScale * currentMs;

        view.zoomTo(newScale, focusX, focusY);

        if (currentMs < duration) {
            view.handler.post(this);
        }
    }
}

/*
 * Turns detected gestures into view actions. A double tap animates a zoom to a target clamped to
 * 0.9 up to the view's maximum zoom, a one-finger fling or scroll pans the view while no pinch is
 * in progress, a long press triggers a long click unless scaling, and a confirmed single tap
 * performs a click.
 */
package com.mivorio.dev260931.app324044;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class GestureListener extends GestureDetector.SimpleOnGestureListener {

    final ImageViewTouch view;

    GestureListener(ImageViewTouch view) {
        super();

        this.view = view;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent event) {
        final float scale = view.getScale();
        float targetScale = view.computeDoubleTapScale(scale, view.getMaxZoom());
        // Example: with maxZoom 3 a computed 4 becomes 3 and a computed 0.5 becomes 0.9.
        targetScale = Math.min(view.getMaxZoom(), Math.max(targetScale, 0.9f));

        // Explicitly set the transient zoom state to the current scale.
        // This ensures that zoomTo works correctly in all cases.
        view.scaleFactor = targetScale;

        view.zoomToAnimated(targetScale, event.getX(), event.getY(), 200.0f);
        view.invalidate();
        return super.onDoubleTap(event);
    }

    @Override
    public final boolean onFling(MotionEvent startEvent, MotionEvent endEvent, float velocityX, float velocityY) {
        boolean handled = false;

        // Flings with more than one finger are ignored so they do not compete with pinch zooming.
        if (startEvent.getPointerCount() <= 1 && endEvent.getPointerCount() <= 1) {
            if (!view.scaleDetector.isInProgress()) {
                // Fling with a third of the gesture velocity.
                view.flingBy(velocityX / 3.f, velocityY / 3.f);
                view.invalidate();

                handled = super.onFling(startEvent, endEvent, velocityX, velocityY);
            }
        }
        return handled;
    }

    @Override
    public final void onLongPress(MotionEvent event) {
        super.onLongPress(event);

        // A long press during a pinch is not reported as a long click.
        if (!view.scaling) {
            view.performLongClick();
            ImageViewTouch.onLongPressHandled();
        }
    }

    @Override
    public final boolean onScroll(MotionEvent startEvent, MotionEvent endEvent, float distanceX, float distanceY) {
        boolean handled = false;

        if (null != startEvent && null != endEvent && startEvent.getPointerCount() <= 1 && endEvent.getPointerCount() <= 1) {
            if (!view.scaleDetector.isInProgress()) {
                // Panning is allowed only when the view is zoomed away from scale 1.
                if (view.getScale() != 1.f) {
                    // GestureDetector reports distance as previous minus current position, so the
                    // negation moves the content with the finger.
                    view.scrollBy(-distanceX, -distanceY);
                    view.invalidate();

                    handled = super.onScroll(startEvent, endEvent, distanceX, distanceY);
                }
            }
        }
        return handled;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent event) {
        boolean handled = false;

        // A click listener that consumes the tap counts as handled; otherwise the default handling
        // decides.
        if (view.performClick()) {
            handled = true;
        } else {
            handled = super.onSingleTapConfirmed(event);
        }
        return handled;
    }

}

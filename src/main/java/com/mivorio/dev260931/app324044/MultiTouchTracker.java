/*
 * Measures two-finger gestures from raw touch events. A second finger down copies the event as the
 * baseline, and each later move with two or more pointers computes finger deltas, midpoint,
 * elapsed time and combined pressure against that baseline before calling the listener. When the
 * listener returns true, the current move replaces the baseline, so later measurements are
 * relative to it. Any finger lifted or a cancel recycles both stored events and ends tracking.
 */
package com.mivorio.dev260931.app324044;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public final class MultiTouchTracker {
    private float prevDeltaX;
    private float prevDeltaY;
    private float currDeltaX;
    private float currDeltaY;
    private float currSpan;
    private float prevSpan;

    /**
     * True from a second finger down until any finger lifts or the gesture is cancelled.
     */
    boolean active;
    boolean inMotion;

    MultiTouchListener listener;


    MotionEvent startEvent;
    private MotionEvent lastEvent;

    /**
     * Sum of the first two pointers' pressures in the baseline and current event.
     */
    float startPressure;
    float currPressure;

    float angleDelta;

    float angle;

    /**
     * Centered mid points
     */
    float midX;
    float midY;

    /**
     * Difference between initial event time and current event time
     */
    long timeDelta;

    float scaleFactor;
    /**
     * Platform edge slop in pixels, scaled to the screen density.
     */
    float edgeSlop;

    Context context;

    public MultiTouchTracker(Context context, MultiTouchListener listener) {
        final ViewConfiguration config = ViewConfiguration.get(context);

        this.context = context;
        this.listener = listener;

        edgeSlop = config.getScaledEdgeSlop();
    }

    /**
     * Needs at least two pointers; getX() reads pointer 0, so this is the midpoint of the first
     * two.
     */
    final static float getCenterX(MotionEvent event) {
        final float p0x = event.getX();
        final float p1x = event.getX(1);

        return (p0x + p1x) * 0.5f;
    }

    final static float getCenterY(MotionEvent event) {
        final float p0y = event.getY();
        final float p1y = event.getY(1);

        return (p0y + p1y) * 0.5f;
    }

    /**
     * Recycles the copied events so their pooled objects can be reused, then marks tracking
     * inactive.
     */
    final void reset() {
        if (null != startEvent) {
            startEvent.recycle();
            startEvent = null;
        }
        if (null != lastEvent) {
            lastEvent.recycle();
            lastEvent = null;
        }
        active = false;
        inMotion = false;
    }

    public final float getCurrentSpan() {
        // -1 marks the span as not yet computed for this event; e.g. deltas of 3 and 4 give a span
        // of 5.
        if (currSpan == -1) {
            final float cX = currDeltaX;
            final float cY = currDeltaY;
            currSpan = (float) Math.sqrt(cX * cX + cY * cY);
        }
        return currSpan;
    }

    public final float getPreviousSpan() {
        if (prevSpan == -1) {
            final float pX = prevDeltaX;
            final float pY = prevDeltaY;
            prevSpan = (float) Math.sqrt(pX * pX + pY * pY);
        }
        return prevSpan;
    }

    /**
     * Precondition: startEvent is set and both it and the new event carry at least two pointers.
     */
    final void processEvent(MotionEvent event) {
        if (null != lastEvent) {
            lastEvent.recycle();
        }
        // Keeps a private copy, since the caller's event object may be reused after dispatch.
        lastEvent = MotionEvent.obtain(event);

        // Reset the cached span and scale values which depend on the previous event.
        currSpan = -1;
        prevSpan = -1;
        scaleFactor = -1;

        // The baseline is the last event the listener accepted, or the second-finger-down event.
        final MotionEvent prev = startEvent;

        final float prevX0 = prev.getX(0);
        final float prevY0 = prev.getY(0);
        final float prevX1 = prev.getX(1);
        final float prevY1 = prev.getY(1);

        final float x0 = event.getX(0);
        final float y0 = event.getY(0);
        final float x1 = event.getX(1);
        final float y1 = event.getY(1);

        final float cX = x1 - x0;
        final float cY = y1 - y0;
        final float pX = prevX1 - prevX0;
        final float pY = prevY1 - prevY0;
        this.prevDeltaX = pX;
        this.prevDeltaY = pY;
        this.currDeltaX = cX;
        this.currDeltaY = cY;
        // Midpoint between the first two pointers of the current event.
        this.midX = x0 + cX * 0.5f;
        this.midY = y0 + cY * 0.5f;
        timeDelta = event.getEventTime() - prev.getEventTime();
        currPressure = event.getPressure(0) + event.getPressure(1);
        startPressure = prev.getPressure(0) + prev.getPressure(1);
    }

    /**
     * A second finger down starts a pinch; each move with two fingers is measured against the
     * last move that the listener accepted.
     */
    public final boolean onTouchEvent(MotionEvent event) {
        // Masking strips the pointer index bits so pointer down and up events match their cases.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // Any earlier gesture is dropped, so a third finger restarts tracking from that
                // event.
                reset();
                startEvent = MotionEvent.obtain(event);
                active = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (active && event.getPointerCount() > 1) {
                    processEvent(event);
                    // Re-baselines only on acceptance; a listener that returns false keeps
                    // measuring from the older event.
                    if (listener.onMultiTouchEvent(this)) {
                        startEvent.recycle();
                        startEvent = MotionEvent.obtain(event);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting any finger ends the gesture even if two or more remain down.
                reset();
                break;
        }
        return active;
    }

    public final boolean isInProgress() {
        return active;
    }
}

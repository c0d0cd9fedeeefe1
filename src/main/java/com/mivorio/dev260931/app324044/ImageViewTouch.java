package com.mivorio.dev260931.app324044;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * The zoomable photo: a pinch zooms around the fingers, a double tap zooms in steps, a drag or a
 * fling pans and a tap clicks.
 */
public class ImageViewTouch extends ImageViewTouchBase implements MultiTouchListener {

    /**
     * The scale that a pinch multiplies.
     */
    float scaleFactor = 1f;
    boolean scaling;
    int touchMode;

    final MultiTouchTracker scaleDetector;
    private final GestureDetector gestureDetector;
    private final ScaleListener scaleListener = new ZoomScaleListener(this);

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new MultiTouchTracker(context, this);
        gestureDetector = new GestureDetector(context, new GestureListener(this));
    }

    /**
     * Called after a long press has reached the view's long click; nothing else follows it.
     */
    static void onLongPressHandled() {
    }

    /**
     * @return twice the scale, or 1 again once the scale has reached maxZoom
     */
    float computeDoubleTapScale(float scale, float maxZoom) {
        // From 1, taps give 2, then 4, which zoomTo caps at 3; the next tap sees 3 and returns 1.
        return scale >= maxZoom ? 1f : scale * 2;
    }

    @Override
    public boolean onMultiTouchEvent(MultiTouchTracker tracker) {
        // The span ratio is the change since the last event: fingers moving from 200 to 300 px
        // apart give 1.5.
        return scaleListener.onScale(tracker.getCurrentSpan() / tracker.getPreviousSpan(), tracker.midX, tracker.midY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, the pinch tracker first.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        final int action = event.getAction() & MotionEvent.ACTION_MASK;
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // A finished or cancelled gesture ends any pinch.
            scaling = false;
        }
        // Always true, so the view keeps receiving the rest of the gesture.
        return true;
    }
}

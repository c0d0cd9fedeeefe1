package com.mivorio.dev260931.app324044;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows an image fitted into the view, zoomed and panned on top of that fit by the user matrix.
 * Scales are the user's: 1 shows the fitted image.
 */
public class ImageViewTouchBase extends ImageView {

    /**
     * zoomTo caps every zoom at this user scale, three times the fitted size.
     */
    static final float MAX_ZOOM = 3f;

    final Handler handler = new Handler();

    private final Matrix baseMatrix = new Matrix();
    private final Matrix userMatrix = new Matrix();
    private final Matrix displayMatrix = new Matrix();
    private final float[] values = new float[9];

    /**
     * An image set before the first layout, posted once the view has a size to fit it to.
     */
    private MatrixUpdateRunnable pendingImage;

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setImageMatrix takes effect only in MATRIX scale type.
        setScaleType(ScaleType.MATRIX);
    }

    /**
     * Shows image fitted to the view, with matrix, or none, as the user's zoom and pan.
     */
    public void setImage(Drawable image, Matrix matrix, boolean animate) {
        // Before layout there is no size to fit into, so the image waits for onLayout.
        if (getWidth() <= 0) {
            pendingImage = new MatrixUpdateRunnable(this, new MatrixState(image, matrix), animate);
            return;
        }
        setImageDrawable(image);
        // CENTER keeps the aspect ratio and centres the whole image in the view.
        baseMatrix.setRectToRect(new RectF(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        // A null matrix resets the user's zoom and pan.
        userMatrix.set(matrix);
        setImageMatrix(getDisplayMatrix());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (pendingImage != null) {
            // Posted instead of run inside the layout pass, and cleared so it is applied once.
            handler.post(pendingImage);
            pendingImage = null;
        }
    }

    private Matrix getDisplayMatrix() {
        // The fit comes first and the user's zoom and pan after it, so user scales stay relative
        // to the fitted image.
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(userMatrix);
        return displayMatrix;
    }

    public float getScale() {
        userMatrix.getValues(values);
        // Zooms here scale x and y alike, so the x scale stands for both.
        return values[Matrix.MSCALE_X];
    }

    public float getMaxZoom() {
        return MAX_ZOOM;
    }

    /**
     * Zooms around (centerX, centerY), at most to the maximum zoom, and then centres the image.
     */
    public void zoomTo(float scale, float centerX, float centerY) {
        // delta is relative: at scale 2, zoomTo(5) caps to 3 and scales by 3 / 2 = 1.5.
        final float delta = Math.min(scale, getMaxZoom()) / getScale();
        userMatrix.postScale(delta, delta, centerX, centerY);
        center();
    }

    /**
     * Zooms from the current scale to scale in durationMs, by the same step each millisecond.
     */
    public void zoomToAnimated(float scale, float centerX, float centerY, float durationMs) {
        final float startScale = getScale();
        // The step is per millisecond: from 1 to 3 in 200 ms it is 0.01.
        handler.post(new ZoomAnimationRunnable(this, durationMs, System.currentTimeMillis(), startScale,
                (scale - startScale) / durationMs, centerX, centerY));
    }

    public void panBy(float dx, float dy) {
        userMatrix.postTranslate(dx, dy);
        // Unlike scrollBy, no centring follows, so an edge may show a gap.
        setImageMatrix(getDisplayMatrix());
    }

    /**
     * Pans by the distances given, then as getCenterOffset says, so no edge leaves a gap.
     */
    public void scrollBy(float x, float y) {
        userMatrix.postTranslate(x, y);
        center();
    }

    private void center() {
        final RectF offset = getCenterOffset();
        // Only left and top of the offset carry the move.
        panBy(offset.left, offset.top);
    }

    /**
     * Pans by the distances given over 500 ms, easing out.
     */
    public void flingBy(float x, float y) {
        // The start time is taken when posted, so the 500 ms count from now.
        handler.post(new PanAnimationRunnable(this, System.currentTimeMillis(), x, y));
    }

    /**
     * @return in left and top, the move that centres the image along an axis where it is smaller
     *         than the view, and otherwise brings a gap at its edge back to the view's edge
     */
    public RectF getCenterOffset() {
        final Drawable image = getDrawable();
        if (image == null) {
            // With no image there is nothing to fit, so no move.
            return new RectF();
        }
        final RectF rect = new RectF(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
        getDisplayMatrix().mapRect(rect);
        return new RectF(offset(rect.left, rect.right, getWidth()), offset(rect.top, rect.bottom, getHeight()), 0, 0);
    }

    private static float offset(float start, float end, int size) {
        if (end - start < size) {
            // Smaller than the view: 0..200 in 300 gives 50, placing it at 50..250.
            return (size - start - end) / 2;
        }
        if (start > 0) {
            // A gap before the start edge: move it back to 0.
            return -start;
        }
        // A gap after the end: -100..250 in 300 gives 50. Otherwise the image covers the view and
        // stays.
        return end < size ? size - end : 0;
    }
}

/*
 * Applies pinch steps to the view: each step multiplies the stored scaleFactor by the gesture's
 * scale, clamps the result to 0.9 up to the view's maximum zoom, and zooms about the focus point.
 */
package com.mivorio.dev260931.app324044;

final class ZoomScaleListener  implements ScaleListener {
    final ImageViewTouch view;

    ZoomScaleListener(ImageViewTouch view) {
        this.view = view;
    }

    @Override
    public final boolean onScale(final float scale, final float focusX, final float focusY) {
        view.scaling = true;
        // Scale is applied to the last stored factor, so successive steps compound; e.g. 1.5 then
        // 1.2 gives 1.8.
        float targetScale = view.scaleFactor * scale;
        targetScale = Math.min(view.getMaxZoom(), Math.max(targetScale, 0.9f));
        view.zoomTo(targetScale, focusX, focusY);
        view.scaleFactor = Math.min(view.getMaxZoom(), Math.max(targetScale, 0.9f));
        view.touchMode = 1;
        view.invalidate();
        return true;
    }
}

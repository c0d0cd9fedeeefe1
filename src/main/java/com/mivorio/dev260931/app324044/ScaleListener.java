package com.mivorio.dev260931.app324044;

/**
 * Receives a pinch: the scale change and the point it is centred on.
 */
interface ScaleListener {

    /**
     * scale is a ratio to the previous call, 1 meaning no change.
     */
    boolean onScale(float scale, float focusX, float focusY);
}

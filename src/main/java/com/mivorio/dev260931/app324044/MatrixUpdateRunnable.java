/*
 * Defers applying a saved matrix state: when run, it hands the state's image and matrix to the
 * view's setImage, with the animate flag chosen at construction.
 */
package com.mivorio.dev260931.app324044;

final class MatrixUpdateRunnable implements Runnable {
    final ImageViewTouchBase view;

    final MatrixState matrixState;

    final boolean animate;

    MatrixUpdateRunnable(ImageViewTouchBase view, MatrixState state, boolean animated) {
        this.view = view;
        matrixState = state;
        animate = animated;
    }

    @Override
    public final void run() {
        view.setImage(matrixState.image, matrixState.getMatrix(), animate);
    }
}

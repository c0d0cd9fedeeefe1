package com.mivorio.dev260931.app324044;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

/**
 * An image and the matrix to show it with, kept until the view has been laid out.
 */
final class MatrixState {
    final Drawable image;
    /**
     * May be null; setImage then starts the image fitted and unzoomed.
     */
    private final Matrix matrix;

    MatrixState(Drawable image, Matrix matrix) {
        this.image = image;
        this.matrix = matrix;
    }

    Matrix getMatrix() {
        return matrix;
    }
}

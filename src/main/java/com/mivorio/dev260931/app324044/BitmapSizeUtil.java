package com.mivorio.dev260931.app324044;

import android.graphics.BitmapFactory;

public final class BitmapSizeUtil {
    static int maxWidth;
    static int maxHeight;
    /**
     * @return the sample size to use for the passed image */
    static int computeSampleSize(final BitmapFactory.Options image, final int minW, final int minH) {
        final int H = image.outHeight;
        final int W = image.outWidth;

        int sample = 1;

        final int textW = BitmapSizeUtil.maxWidth > 0 ? BitmapSizeUtil.maxWidth : 1024;
        final int textH = BitmapSizeUtil.maxHeight > 0 ? BitmapSizeUtil.maxHeight : 1024;
        // At least 1024 of texture uses the caller's bound; a smaller texture size becomes the
        // bound.
        final int maxW = 1024 <= textW ? minW : textW;
        final int maxH = 1024 <= textH ? minH : textH;
        while (H / sample > maxH || W / sample > maxW) {
            sample *= 2;
        }
        return sample;
    }
}

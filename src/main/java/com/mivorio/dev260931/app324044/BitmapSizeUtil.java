/*
 * Picks a power-of-two downsampling factor for decoding a bitmap, from the image bounds already in
 * the options and a size limit taken from the static maxWidth/maxHeight fields or the passed
 * bounds.
 */
package com.mivorio.dev260931.app324044;

import android.graphics.BitmapFactory;

public final class BitmapSizeUtil {
    static int maxWidth;
    static int maxHeight;
    /**
     * @return the sample size to use for the passed image */
    static int computeSampleSize(final BitmapFactory.Options options, final int boundW, final int boundH) {
        final int H = options.outHeight;
        final int W = options.outWidth;

        int sample = 1;

        final int textW = BitmapSizeUtil.maxWidth > 0 ? BitmapSizeUtil.maxWidth : 1024;
        final int textH = BitmapSizeUtil.maxHeight > 0 ? BitmapSizeUtil.maxHeight : 1024;
        // A limit of 1024 or more, including the unset default, defers to the passed bound; a
        // smaller one such as 800 is used as is.
        final int maxW = 1024 <= textW ? boundW : textW;
        final int maxH = 1024 <= textH ? boundH : textH;
        // Example: a 3000x2000 image with bounds of 1024 gives 4, since 3000/2=1500 is still too
        // wide but 3000/4=750 fits.
        while (H / sample > maxH || W / sample > maxW) {
            sample *= 2;
        }
        return sample;
    }
}

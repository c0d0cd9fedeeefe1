/*
 * Path-keyed bitmap store that the bitmap loader checks before decoding and fills after each
 * successful decode.
 */
package com.mivorio.dev260931.app324044;

import android.graphics.Bitmap;

public interface BitmapCache
{
    public abstract Bitmap getBitmap(String path);

    public abstract void putBitmap(String path, Bitmap bitmap);

    public abstract boolean containsBitmap(String path);
}

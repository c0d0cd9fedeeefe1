package com.mivorio.dev260931.app324044;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * BitmapCache that holds each bitmap through a soft reference in a HashMap. The collector can
 * clear a bitmap under memory pressure while its key stays, so containsBitmap can be true while
 * getBitmap returns null.
 */
public final class SoftBitmapCache
    implements BitmapCache
{

    private final HashMap<String, SoftReference<Bitmap>> bitmaps = new HashMap<>();

    @Override
    public final Bitmap getBitmap(String path)
    {
        return bitmaps.get(path).get();
    }

    @Override
    public final void putBitmap(String path, Bitmap bitmap)
    {
        bitmaps.put(path, new SoftReference<>(bitmap));
    }

    @Override
    public final boolean containsBitmap(String path)
    {
        return bitmaps.containsKey(path);
    }

}

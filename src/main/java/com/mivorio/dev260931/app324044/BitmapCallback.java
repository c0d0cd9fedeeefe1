/*
 * Receives a decoded image when a bitmap delivery runs on the loader's handler.
 */
package com.mivorio.dev260931.app324044;

import android.graphics.drawable.BitmapDrawable;

public interface BitmapCallback
{
    public abstract void onBitmapLoaded(BitmapDrawable bitmapdrawable);
}

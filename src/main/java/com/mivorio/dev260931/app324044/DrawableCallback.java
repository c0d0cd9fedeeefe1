/*
 * Receives an icon drawable when an icon delivery runs on the loader's handler.
 */
package com.mivorio.dev260931.app324044;

import android.graphics.drawable.Drawable;

public interface DrawableCallback
{
    public abstract void onDrawableLoaded(Drawable drawable);
}

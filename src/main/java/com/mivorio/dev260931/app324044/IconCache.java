/*
 * Icon store keyed by array index, which the icon loader task checks before loading and fills
 * after each load.
 */
package com.mivorio.dev260931.app324044;

import android.graphics.drawable.Drawable;

public interface IconCache
{
    public abstract Drawable getIcon(int iconId);

    public abstract void putIcon(int iconId, Drawable drawable);

    public abstract boolean hasIcon(int iconId);
}

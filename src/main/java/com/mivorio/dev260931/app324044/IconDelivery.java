/*
 * Posted after a fresh load, it carries the drawable the task loaded. The callback therefore gets
 * it even if the cache drops the entry before this runs.
 */
package com.mivorio.dev260931.app324044;

import android.graphics.drawable.Drawable;

final class IconDelivery
    implements Runnable
{
    final IconRequest request;
    final IconLoaderTask loader;
    final Drawable drawable;

    IconDelivery(IconLoaderTask iconloadertask, IconRequest iconrequest, Drawable drawable)
    {
        loader = iconloadertask;
        request = iconrequest;
        this.drawable = drawable;
    }

    @Override
    public final void run()
    {
        if (request.callback != null)
            request.callback.onDrawableLoaded(drawable);
    }
}

/*
 * Posted when the icon was already cached. It reads the icon from the cache only when run, so the
 * callback is skipped if the entry is gone by then or the request has no callback.
 */
package com.mivorio.dev260931.app324044;

import android.graphics.drawable.Drawable;

final class IconCacheDelivery
    implements Runnable
{
    final IconRequest request;
    final IconLoaderTask loader;

    IconCacheDelivery(IconLoaderTask iconloadertask, IconRequest iconrequest)
    {
        loader = iconloadertask;
        request = iconrequest;
    }

    @Override
    public final void run()
    {
        if (request.callback != null)
        {
            Drawable drawable = loader.owner.cache.getIcon(request.iconId);
            if (drawable != null)
                request.callback.onDrawableLoaded(drawable);
        }
    }
}

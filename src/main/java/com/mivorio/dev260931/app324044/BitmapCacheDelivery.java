package com.mivorio.dev260931.app324044;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * Reads the cache again at delivery time; skipped if the bitmap is gone by then.
 */
final class BitmapCacheDelivery
    implements Runnable
{
    final BitmapRequest request;
    final BitmapLoaderTask loaderTask;

    BitmapCacheDelivery(BitmapLoaderTask bitmaploadertask, BitmapRequest bitmaprequest)
    {
        loaderTask = bitmaploadertask;
        request = bitmaprequest;
    }

    @Override
    public final void run()
    {
        // With no callback there is no one to deliver to, so the cache is not read.
        if (request.callback != null)
        {
            // Reading by path at run time means an entry dropped since loading is never delivered;
            // each delivery gets a new BitmapDrawable.
            Bitmap bitmap = loaderTask.owner.cache.getBitmap(request.path);
            if (bitmap != null)
                request.callback.onBitmapLoaded(new BitmapDrawable(bitmap));
        }
    }
}

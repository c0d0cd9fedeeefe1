/*
 * Posted by the bitmap loader task to the loader's handler so the callback runs on that handler's
 * thread. It passes on the drawable the task decoded and skips requests without a callback.
 */
package com.mivorio.dev260931.app324044;

import android.graphics.drawable.BitmapDrawable;

final class BitmapDelivery
    implements Runnable
{
    final BitmapRequest request;
    final BitmapLoaderTask loaderTask;
    final BitmapDrawable drawable;

    BitmapDelivery(BitmapLoaderTask bitmaploadertask, BitmapRequest bitmaprequest, BitmapDrawable bitmapdrawable)
    {
        loaderTask = bitmaploadertask;
        request = bitmaprequest;
        drawable = bitmapdrawable;
    }

    @Override
    public final void run()
    {
        if (request.callback != null)
            request.callback.onBitmapLoaded(drawable);
    }
}

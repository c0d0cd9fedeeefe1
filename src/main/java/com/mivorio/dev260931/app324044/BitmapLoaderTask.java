/*
 * Worker loop behind BitmapLoader: it removes requests from the owner's queue in FIFO order until
 * the queue is empty. A request whose bitmap is still cached gets a BitmapCacheDelivery. Otherwise
 * the asset is decoded, cached and sent in a BitmapDelivery, and both kinds are posted to the
 * owner's handler. A request is dropped with no callback when the context is gone, the asset can't
 * be read or the decode yields null.
 */
package com.mivorio.dev260931.app324044;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.io.InputStream;

final class BitmapLoaderTask
    implements Runnable
{
    final BitmapLoader owner;

    BitmapLoaderTask(BitmapLoader bitmaploader)
    {
        owner = bitmaploader;
    }

    @Override
    public final void run()
    {
        // The task's own monitor makes a thread started by load wait until an older thread has
        // left this method.
        synchronized (this)
        {
            do
            {
                BitmapRequest request;
                synchronized (owner.queue)
                {
                    // The flag is cleared under the same lock load adds under, so a request added
                    // after this check sees it false and starts a new thread.
                    if (owner.queue.size() <= 0)
                    {
                        owner.taskRunning = false;
                        break;
                    }
                    request = owner.queue.remove(0);
                }
                // A key can outlive its cleared soft reference, so both the key and a live bitmap
                // are needed.
                if (owner.cache.containsBitmap(request.path) && owner.cache.getBitmap(request.path) != null)
                {
                    BitmapCacheDelivery cachedDelivery = new BitmapCacheDelivery(this, request);
                    owner.handler.post(cachedDelivery);
                } else
                {
                    Context context = null;
                    if (owner.contextRef != null)
                        context = owner.contextRef.get();
                    if (context != null)
                        try
                        {
                            InputStream inputstream = context.getResources().getAssets().open(request.path);
                            android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
                            // The first pass reads only the image size, from which a sample size
                            // toward a 1024 by 1024 limit is chosen.
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeStream(inputstream, null, options);
                            options.inSampleSize = BitmapSizeUtil.computeSampleSize(options, 1024, 1024);
                            options.inJustDecodeBounds = false;
                            // The bounds pass consumed the stream, so the asset is opened again.
                            inputstream.close();
                            inputstream = context.getResources().getAssets().open(request.path);
                            Bitmap bitmap = BitmapFactory.decodeStream(inputstream, null, options);
                            inputstream.close();
                            if (bitmap != null)
                            {
                                owner.cache.putBitmap(request.path, bitmap);
                                BitmapDrawable bitmapdrawable = new BitmapDrawable(context.getResources(), bitmap);
                                BitmapDelivery bitmapdelivery = new BitmapDelivery(this, request, bitmapdrawable);
                                owner.handler.post(bitmapdelivery);
                            }
                        }
                        catch (IOException ioexception) { }
                }
            } while (true);
        }
    }
}

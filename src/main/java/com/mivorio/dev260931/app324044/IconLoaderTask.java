/*
 * Worker loop behind IconLoader: it removes requests from the owner's queue in FIFO order and
 * stops when the queue is empty, clearing taskRunning under the queue lock. A cached icon goes
 * back through IconCacheDelivery. Otherwise the drawable at the request's index in the icons
 * TypedArray is loaded, cached and sent through IconDelivery, and both are posted to the owner's
 * handler. A request is dropped with no callback when the context is gone, the index is out of
 * range, the drawable is null or the resource is not found.
 */
package com.mivorio.dev260931.app324044;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

final class IconLoaderTask
    implements Runnable
{
    final IconLoader owner;

    IconLoaderTask(IconLoader iconloader)
    {
        owner = iconloader;
    }

    @Override
    public final void run()
    {
        // Locks on the task itself, so a thread started while an old one ends waits for it.
        synchronized (this)
        {
            do
            {
                IconRequest iconrequest;
                synchronized (owner.queue)
                {
                    if (owner.queue.size() <= 0)
                    {
                        owner.taskRunning = false;
                        break;
                    }
                    iconrequest = owner.queue.remove(0);
                }
                if (iconrequest != null)
                {
                    // hasIcon alone is not enough, since LruIconCache.getIcon returns null once
                    // its context is collected even while the bitmap stays cached.
                    if (owner.cache.hasIcon(iconrequest.iconId) && owner.cache.getIcon(iconrequest.iconId) != null)
                    {
                        IconCacheDelivery iconcachedelivery = new IconCacheDelivery(this, iconrequest);
                        owner.handler.post(iconcachedelivery);
                    } else
                    {
                        Context context = null;
                        if (owner.contextRef != null)
                            context = owner.contextRef.get();
                        TypedArray typedarray = null;
                        if (owner.iconsRef != null)
                            typedarray = owner.iconsRef.get();
                        // If the weakly held array was collected, it is obtained again from the
                        // current context's resources.
                        if (typedarray == null && context != null)
                        {
                            owner.reloadIcons(context.getResources());
                            if (owner.iconsRef != null)
                                typedarray = owner.iconsRef.get();
                        }
                        // The index must fall inside the array: with a length of 5, ids 0 through
                        // 4 pass and 5 is skipped.
                        if (context != null && typedarray != null && iconrequest != null && iconrequest.iconId >= 0 && iconrequest.iconId < 0xffffff && iconrequest.iconId < typedarray.length())
                            try
                            {
                                Drawable drawable = typedarray.getDrawable(iconrequest.iconId);
                                if (drawable != null)
                                {
                                    owner.cache.putIcon(iconrequest.iconId, drawable);
                                    IconDelivery icondelivery = new IconDelivery(this, iconrequest, drawable);
                                    owner.handler.post(icondelivery);
                                }
                            }
                            catch (android.content.res.Resources.NotFoundException notfoundexception) { }
                    }
                }
            } while (true);
        }
    }
}

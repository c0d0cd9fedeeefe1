/*
 * Holds the state shared with IconLoaderTask: the request queue and its taskRunning flag, the icon
 * cache, and a handler for posting results. It also keeps weak references to the context and to
 * the TypedArray of R.array.activity_icons. reloadIcons recycles the current array before
 * obtaining a new one, and the task calls it when the weakly held array has been collected.
 */
package com.mivorio.dev260931.app324044;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class IconLoader
{
    /**
     * Built without a Looper argument, the handler posts to the looper of the thread that
     * constructs the loader, and that thread must have one.
     */
    final Handler handler = new Handler();
    final IconLoaderTask loaderTask = new IconLoaderTask(this);
    WeakReference<Context> contextRef = null;
    WeakReference<TypedArray> iconsRef = null;
    private int iconsResId = 0;
    Thread loaderThread;
    final IconCache cache;
    final ArrayList<IconRequest> queue;
    /**
     * Guarded by queue; the task clears it when it finds the queue empty and ends.
     */
    boolean taskRunning;

    IconLoader(IconCache cache, Context context)
    {
        loaderThread = new Thread(loaderTask);

        this.cache = cache;
        queue = new ArrayList<>();

        iconsResId = R.array.activity_icons;

        contextRef = new WeakReference<>(context);

        Resources resources = context.getResources();
        if (resources != null)
        {
            iconsRef = new WeakReference<>(resources.obtainTypedArray(R.array.activity_icons));
        }
    }

    public final void recycleIcons()
    {
        TypedArray typedarray;

        if (iconsRef != null)
        {
            typedarray = iconsRef.get();
            if (typedarray != null)
            {
                typedarray.recycle();
            }
        }
    }

    public final void reloadIcons(Resources resources)
    {
        recycleIcons();

        if (resources != null)
        {
            iconsRef = new WeakReference<>(resources.obtainTypedArray(iconsResId));
        }
    }
}

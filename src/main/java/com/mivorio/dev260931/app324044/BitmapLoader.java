package com.mivorio.dev260931.app324044;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Loads asset images on a background thread into a soft cache and delivers them through the
 * handler.
 */
public class BitmapLoader
{
	/**
	 * Bound to the looper of the thread that creates the loader.
	 */
	final Handler handler = new Handler();
    private final BitmapLoaderTask loaderTask = new BitmapLoaderTask(this);

    WeakReference<Context> contextRef = null;
	private Thread loaderThread = new Thread(loaderTask);
	final BitmapCache cache;
	final ArrayList<BitmapRequest> queue;
	/**
	 * Guarded by queue; the task clears it when it finds the queue empty and ends.
	 */
	boolean taskRunning;

	private BitmapLoader(BitmapCache cache, Context context)
	{
		this.cache = cache;
		queue = new ArrayList<>();

        contextRef = new WeakReference<>(context);
	}
	
	public static BitmapLoader create(final Context context)
	{
		return new BitmapLoader(new SoftBitmapCache(), context);
	}
	 
	/**
	 * Returns a drawable at once on a cache hit; otherwise queues the request and returns null,
	 * with the callback firing later.
	 */
	public final BitmapDrawable load(String imagePath, BitmapCallback callback) 
	{
		if (cache.containsBitmap(imagePath))
		{
			Bitmap bitmap = cache.getBitmap(imagePath);
			if (bitmap != null)
				return new BitmapDrawable(bitmap);
		}

		BitmapRequest request = new BitmapRequest(this);
		request.path = imagePath;
		request.callback = callback;
		synchronized (queue) {
			queue.add(request);
			// A finished or finishing thread cannot take the request, so a new one is made for
			// the same task.
			if (loaderThread.getState() == Thread.State.NEW) {
				loaderThread.start();
			} else if (!taskRunning) {
				loaderThread = new Thread(loaderTask);
				loaderThread.start();
			}
			taskRunning = true;
		}
		return null;
	}
}

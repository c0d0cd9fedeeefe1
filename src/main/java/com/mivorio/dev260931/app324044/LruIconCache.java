package com.mivorio.dev260931.app324044;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.LruCache;

import java.lang.ref.WeakReference;

/**
 * IconCache over Picasso's LruCache, keyed by the decimal text of the icon id, so id 12 is stored
 * under "12". putIcon unwraps or rasterizes each drawable into a bitmap. getIcon wraps the cached
 * bitmap in a new BitmapDrawable built with the current context's resources.
 */
public final class LruIconCache
    implements IconCache
{
    private WeakReference<Context> contextRef;
    private final LruCache lruCache;

    public LruIconCache(Context context)
    {
        contextRef = null;
        lruCache = new LruCache(context);
        contextRef = new WeakReference<>(context);
    }

    @Override
    public final Drawable getIcon(int iconId)
    {
        Bitmap bitmap = lruCache.get(Integer.toString(iconId));
        Context context;
        Resources resources;
        if (contextRef != null && (context = contextRef.get()) != null)
            resources = context.getResources();
        else
            resources = null;
        // Once the context is collected this returns null though the bitmap is still cached, while
        // hasIcon keeps reporting true.
        if (bitmap != null && resources != null)
            return new BitmapDrawable(resources, bitmap);
        else
            return null;
    }

    @Override
    public final void putIcon(int iconId, Drawable drawable)
    {
        Bitmap bitmap = null;
        if (drawable instanceof BitmapDrawable)
        {
            bitmap = ((BitmapDrawable)drawable).getBitmap();
        } else
        {
            // Drawables without an intrinsic size report -1. Each side is clamped to 1 because
            // Bitmap.createBitmap rejects sizes of zero or less, so a -1 by 48 drawable becomes a
            // 1 by 48 bitmap.
            int width = drawable.getIntrinsicWidth();
            int height;
            if (width <= 0)
                width = 1;
            height = drawable.getIntrinsicHeight();
            if (height <= 0)
                height = 1;
            bitmap = Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Bounds matching the canvas scale the drawable to fill the new bitmap.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        if (bitmap != null)
            lruCache.set(Integer.toString(iconId), bitmap);
    }

    @Override
    public final boolean hasIcon(int iconId)
    {
        return lruCache.get(Integer.toString(iconId)) != null;
    }
}

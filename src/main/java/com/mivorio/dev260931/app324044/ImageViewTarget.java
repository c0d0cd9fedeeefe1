package com.mivorio.dev260931.app324044;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

/**
 * DrawableCallback that sets the drawable on its softly held ImageView only while the view's tag
 * is still the Integer given here. A view retagged for another item therefore ignores the stale
 * result.
 */
public final class ImageViewTarget implements DrawableCallback
{
	private final SoftReference<ImageView> viewRef;
	private final int tagValue;

	public ImageViewTarget(ImageView view, int tagValue) {
		viewRef = new SoftReference<>(view);
		this.tagValue = tagValue;
	}

	@Override
	public final void onDrawableLoaded(Drawable drawable) {
		ImageView imageview = viewRef.get();
        if (imageview != null)
        {
            Object tag = imageview.getTag();

            if (tag != null && (tag instanceof Integer))
            {
                Integer integer = (Integer)tag;

                if (integer.intValue() == tagValue)
                {
                    // Clearing the tag makes later deliveries with the same value skip this view.
                    imageview.setTag(null);
                    imageview.setImageDrawable(drawable);
                }
            }
        }
	}
}

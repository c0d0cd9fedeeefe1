/*
 * Supplies one PhotoViewerFragment per entry of the photo files array, building each from the
 * matching title and caption plus the gallery's overlay and title settings. It keeps weak
 * references to the fragments it has instantiated, keyed by position, so callers can reach a live
 * page without holding it in memory. instantiateItem records or replaces an entry, and destroyItem
 * clears it.
 */
package com.mivorio.dev260931.app324044;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

    final Gallery32740 gallery;

    /**
     * Weak values let destroyed or collected fragments be freed; entries may therefore read back
     * null.
     */
    private Map<Integer, WeakReference<Fragment>> fragments = new HashMap<>();

    public PhotoPagerAdapter(Gallery32740 gallery, FragmentManager fm) {
        super(fm);

        this.gallery = gallery;
    }

    /**
     * Returns null if the position was never instantiated, was destroyed, or its fragment was
     * collected.
     */
    public final Fragment getExistingFragment(int index) {
        final WeakReference<Fragment> ref = fragments.get(index);
        if (null != ref) {
            return ref.get();
        }
        return null;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);

        // The map entry stays but its referent is cleared, so getExistingFragment returns null for
        // this position.
        final WeakReference<Fragment> ref = fragments.get(position);
        if (null != ref) {
            ref.clear();
        }
    }

    @Override
    public final int getCount() {
        return gallery.getResources().getStringArray(R.array.Gallery32740_photo_files).length;
    }

    @Override
    public final Fragment getItem(int position) {
        // Returns null when resources are unavailable.
        PhotoViewerFragment fragment = null;
        final Resources res = gallery.getResources();
        if (null != res) {
            final String[] photos = res.getStringArray(R.array.Gallery32740_photo_files);
            final String[] titles = res.getStringArray(R.array.Gallery32740_photo_titles);
            final String[] captions = res.getStringArray(R.array.Gallery32740_photo_captions);

            if (null != photos && null != titles && null != captions) {
                // Titles and captions must have at least as many entries as photos, since the same
                // position indexes all three.
                fragment = PhotoViewerFragment.newInstance("Gallery32740/gallery_324044_260931_32740/" + photos[position],
                            titles[position], captions[position], gallery.overlayVisible, gallery.titlesEnabled);
            }
        }
        return fragment;
    }

    @Override
    public final Object instantiateItem(final ViewGroup container, final int position) {
        final PhotoViewerFragment newFragment;
        // The base class returns either a restored fragment or one built by getItem; the cast
        // relies on every page being a PhotoViewerFragment.
        final Object obj = super.instantiateItem(container, position);
        if (null != obj) {
            newFragment = (PhotoViewerFragment) obj;

            final WeakReference<Fragment> ref = fragments.get(position);
            // Clears the old reference before replacing it, so a stale fragment for this position
            // is not returned.
            if (null != ref) {
                ref.clear();
            }

            fragments.put(position, new WeakReference<>(newFragment));
        }

        return obj;
    }
}

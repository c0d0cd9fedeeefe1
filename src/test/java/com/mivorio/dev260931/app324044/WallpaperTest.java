/*
 * Robolectric tests of setting a gallery photo as wallpaper, and of the content provider that
 * exposes the gallery's photos. The menu item is expected to send a chooser carrying an
 * attach-data intent for the shown photo's content URI. The gallery reacts to the
 * wallpaper-changed broadcast only after such a request. The provider is read as another app would
 * read it: metadata through query, bytes through asset descriptors, and writes refused without
 * touching the asset.
 */
package com.mivorio.dev260931.app324044;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.View;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {

    /**
     * The asset shown on page 1, as the first test selects that page before expecting this URI.
     */
    static final String PHOTO = "Gallery32740/gallery_324044_260931_32740/photo2.jpg";
    /**
     * The provider URI is its authority followed by the asset path unchanged.
     */
    static final Uri PHOTO_URI = Uri.parse("content://com.mivorio.dev260931.app324044.FileAssetProvider/" + PHOTO);

    @Test
    public void setAsWallpaperHandsTheShownPhotoToTheChooserAsAReadableContentUri() throws Exception {
        final Gallery32740 gallery = GalleryTest.openGallery();
        GalleryTest.pager(gallery).setCurrentItem(1);
        DashboardTest.drain();
        assertTrue(shadowOf(gallery).clickMenuItem(R.id.set_wallpaper));
        // The request flag is what later lets a wallpaper-changed broadcast be acted on.
        assertTrue(gallery.wallpaperRequested);
        final Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        final Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals(PHOTO_URI, attach.getData());
        assertEquals("image/jpeg", attach.getType());
        // The read grant lets the receiving app open the content URI.
        assertTrue((attach.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void aChangedWallpaperIsReportedAndShowsTheOverlayOnlyAfterARequest() throws Exception {
        final Gallery32740 gallery = GalleryTest.openGallery();
        // Hiding the overlay first lets the broadcast's effect on it be seen.
        GalleryTest.tap(gallery);
        GalleryTest.frames(1000);
        final View panel = GalleryTest.page(gallery, 0).findViewById(R.id.photo_panel);
        assertEquals(View.GONE, panel.getVisibility());

        // No request has been made yet, so this broadcast must neither toast nor bring the overlay
        // back.
        gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());
        assertEquals(View.GONE, panel.getVisibility());

        // After the menu request, the same broadcast yields the success toast and shows the
        // overlay again.
        shadowOf(gallery).clickMenuItem(R.id.set_wallpaper);
        gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(gallery.overlayVisible);
        assertEquals(View.VISIBLE, panel.getVisibility());
    }

    static byte[] read(InputStream in) throws Exception {
        // The stream passed in is closed here, whichever way reading ends.
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }

    @Test
    public void anotherAppReadsThePhotoThroughTheProvider() throws Exception {
        final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // The asset's bytes, read straight from the assets, are the reference for every check
        // below.
        final byte[] asset = read(RuntimeEnvironment.getApplication().getAssets().open(PHOTO));

        try (Cursor cursor = resolver.query(PHOTO_URI, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            // The display name is the last path segment, and SIZE equals the asset's byte length.
            assertEquals("photo2.jpg", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(asset.length, cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
            assertEquals("image/jpeg", cursor.getString(cursor.getColumnIndex("mime_type")));
        }
        try (AssetFileDescriptor descriptor = resolver.openAssetFileDescriptor(PHOTO_URI, "r")) {
            assertArrayEquals(asset, read(descriptor.createInputStream()));
        }
        try (AssetFileDescriptor descriptor = resolver.openTypedAssetFileDescriptor(PHOTO_URI, "image/*", null)) {
            assertArrayEquals(asset, read(descriptor.createInputStream()));
        }
        assertEquals("image/jpeg", resolver.getType(PHOTO_URI));
        // Writes are refused: insert gives null, and update and delete report 0 rows.
        assertNull(resolver.insert(PHOTO_URI, new ContentValues()));
        assertEquals(0, resolver.update(PHOTO_URI, new ContentValues(), null, null));
        assertEquals(0, resolver.delete(PHOTO_URI, null, null));
        // The asset is unchanged after the write attempts.
        assertArrayEquals(asset, read(RuntimeEnvironment.getApplication().getAssets().open(PHOTO)));
    }

    @Test
    public void aPathWithNoAssetIsNotFoundAndQueriedWithoutASize() {
        final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        final Uri missing = Uri.parse("content://com.mivorio.dev260931.app324044.FileAssetProvider/none.jpg");
        try (Cursor cursor = resolver.query(missing, null, null, null, null)) {
            // A path with no asset still answers a query, but without a SIZE column.
            assertFalse(Arrays.asList(cursor.getColumnNames()).contains(OpenableColumns.SIZE));
        }
        try {
            resolver.openAssetFileDescriptor(missing, "r");
            fail();
        } catch (FileNotFoundException e) {
            // Opening it fails with FileNotFoundException, whose message names the URI.
            assertEquals("Unable to open " + missing, e.getMessage());
        }
    }
}

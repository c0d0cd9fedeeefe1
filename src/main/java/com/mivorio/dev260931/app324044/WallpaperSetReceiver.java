/*
 * Reacts to a received broadcast by showing a success toast and refreshing the current photo, but
 * only while the gallery's wallpaperRequested flag is set; otherwise the broadcast is ignored.
 */
package com.mivorio.dev260931.app324044;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class WallpaperSetReceiver extends BroadcastReceiver {

    final Gallery32740 gallery;

    WallpaperSetReceiver(Gallery32740 gallery) {
        super();

        this.gallery = gallery;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (gallery.wallpaperRequested) {
            Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
            gallery.refreshPhoto(gallery.currentPosition, true, true);
        }
    }
}

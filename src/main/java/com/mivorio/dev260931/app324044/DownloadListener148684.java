package com.mivorio.dev260931.app324044;

import android.content.Intent;
import android.net.Uri;

/**
 * Hands a download to the system, which picks the app that views or saves it.
 */
final class DownloadListener148684 implements android.webkit.DownloadListener
{
    final Custompage148684 page;

    DownloadListener148684( final Custompage148684 page )
    {
        this.page = page;
    }

    @Override
    public final void onDownloadStart( final String url, final String userAgent, final String contentDisposition, final String mimetype, final long contentLength )
    {
        // Only the url is used. If no installed app can view it, startActivity throws
        // ActivityNotFoundException.
        page.startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse( url ) ) );
    }
}

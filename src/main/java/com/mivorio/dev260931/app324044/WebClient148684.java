package com.mivorio.dev260931.app324044;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links in the page's WebView and shows the refresh progress from the start of a load to
 * its end.
 */
final class WebClient148684 extends WebViewClient
{
    final Custompage148684 page;

    WebClient148684( final Custompage148684 page )
    {
        this.page = page;
    }

    @Override
    public final boolean shouldOverrideUrlLoading( final WebView view, final String url )
    {
        // Loads the link in this WebView and returns true, so no link is handed to another app.
        view.loadUrl( url );
        return true;
    }

    @Override
    public final void onPageStarted( final WebView view, final String url, final Bitmap favicon )
    {
        // This and onPageFinished bracket the load; ChromeClient148684 sets the same flag from
        // progress.
        page.showProgress = true;
        page.showRefreshProgress();
    }

    @Override
    public final void onPageFinished( final WebView view, final String url )
    {
        page.showProgress = false;
        page.hideRefreshProgress();
    }
}

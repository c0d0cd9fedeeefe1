/*
 * Reports the load progress of one Custompage148760 through its showProgress flag, which
 * WebClient148760 also sets at page start and finish, and answers location prompts from the page's
 * geolocationEnabled setting.
 */
package com.mivorio.dev260931.app324044;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the page's refresh progress while a load runs and answers geolocation prompts.
 */
final class ChromeClient148760 extends WebChromeClient
{
    final Custompage148760 page;

    ChromeClient148760( final Custompage148760 page )
    {
        this.page = page;
    }

    @Override
    public final void onProgressChanged( final WebView view, final int progress )
    {
        // Any progress below 100 counts as loading: 40 shows the indicator, and 100 clears the
        // flag and hides it.
        page.showProgress = progress < 100;
        if( page.showProgress )
            page.showRefreshProgress();
        else
            page.hideRefreshProgress();
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt( final String origin, final GeolocationPermissions.Callback callback )
    {
        // The false third argument keeps the answer from being retained, so each prompt asks
        // again.
        callback.invoke( origin, page.geolocationEnabled, false );
    }
}

/*
 * Robolectric tests of the three web page screens, which show HTML from an asset folder named
 * after each activity class. The tests drive the shadow WebView's recorded client, chrome client
 * and download listener by hand, because no real page loads. They cover the settings, the
 * navigation extra, state kept across a recreate, links, back key history, refresh progress in the
 * action bar, downloads and geolocation answers. Every page is handled as Custompage148682 through
 * web(), which relies on each page exposing a webView field.
 */
package com.mivorio.dev260931.app324044;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.GeolocationPermissions;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    static final String ASSETS = "file:///android_asset/";
    /**
     * In the order of dashboard rows 0 to 2.
     */
    static final Class[] PAGES = {Custompage148682.class, Custompage148684.class, Custompage148760.class};

    static ShadowWebView web(Custompage148682 page) {
        return shadowOf(page.webView);
    }

    @Test
    public void eachPageOpenedFromTheDashboardShowsItsOwnIndexWithItsSettings() throws Exception {
        final DashboardActivity dashboard = Robolectric.setupActivity(DashboardActivity.class);
        final ListView list = DashboardTest.listOf(dashboard);
        for (int i = 0; i < PAGES.length; i++) {
            // Row i opens PAGES[i].
            list.performItemClick(list.getChildAt(i), i, i);
            final Intent intent = shadowOf(dashboard).getNextStartedActivity();
            final android.app.Activity page = (android.app.Activity) Robolectric.buildActivity(PAGES[i], intent).setup().get();
            final WebView webView = page.findViewById(R.id.webView1);
            final String name = PAGES[i].getSimpleName();
            assertEquals(ASSETS + name + "/index.html", shadowOf(webView).getLastLoadedUrl());
            // Opening the asset proves the loaded file exists, because open throws IOException
            // otherwise.
            page.getAssets().open(name + "/index.html").close();
            final WebSettings settings = webView.getSettings();
            assertTrue(settings.getJavaScriptEnabled());
            assertTrue(settings.getDomStorageEnabled());
            assertTrue(settings.getBuiltInZoomControls());
            assertTrue(settings.getUseWideViewPort());
        }
    }

    @Test
    public void theNavigationExtraOpensThatFileAndSavedStateIsRestoredWithoutReloading() {
        // The extra's leading slash joins the folder name cleanly, giving
        // Custompage148682/second.html.
        final Intent intent = new Intent().putExtra("com.mivorio.dev260931.app324044.NAVIGATION_PAGE", "/second.html");
        final Custompage148682 page = Robolectric.buildActivity(Custompage148682.class, intent).setup().get();
        assertEquals(ASSETS + "Custompage148682/second.html", web(page).getLastLoadedUrl());

        final ActivityController<Custompage148682> controller = Robolectric.buildActivity(Custompage148682.class).setup();
        follow(controller.get(), "second.html");
        // The saved state must restore second.html, where onCreate alone would load index.html.
        controller.recreate();
        // Loading anew would show index.html again.
        assertEquals(ASSETS + "Custompage148682/second.html", web(controller.get()).getLastLoadedUrl());
    }

    /** Follows a link of the page, the WebView recording it in its history as it loads. */
    static void follow(Custompage148682 page, String file) {
        // Returning true means the app loads the link itself in the same WebView, which makes it
        // the last loaded URL.
        assertTrue(web(page).getWebViewClient().shouldOverrideUrlLoading(page.webView, ASSETS + "Custompage148682/" + file));
        web(page).pushEntryToHistory(web(page).getLastLoadedUrl());
    }

    @Test
    public void aLinkLoadsInTheSameViewAndBackStepsThroughItsHistoryBeforeLeaving() {
        final Custompage148682 page = Robolectric.setupActivity(Custompage148682.class);
        follow(page, "second.html");
        follow(page, "index.html");
        assertEquals(ASSETS + "Custompage148682/index.html", web(page).getLastLoadedUrl());

        pressBack(page);
        // The first back goes back in the WebView once and keeps the activity open.
        assertEquals(1, web(page).getGoBackInvocations());
        assertFalse(page.isFinishing());
        pressBack(page);
        // With no more history to step back through, the second back finishes the activity, and
        // the goBack count stays at 1.
        assertEquals(1, web(page).getGoBackInvocations());
        assertTrue(page.isFinishing());
    }

    static void pressBack(Custompage148682 page) {
        // Both key down and key up are sent, then posted work is run.
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The refresh item shows its progress view in the action bar while a page loads. */
    static boolean refreshShowsProgress(Custompage148682 page) {
        // Finds whatever view currently carries the refresh id, which is a ProgressBar only while
        // loading is shown.
        return page.findViewById(R.id.refresh) instanceof ProgressBar;
    }

    @Test
    public void refreshReloadsAndItsItemShowsProgressWhileAPageLoads() {
        final Custompage148682 page = Robolectric.setupActivity(Custompage148682.class);
        assertTrue(shadowOf(page).clickMenuItem(R.id.refresh));
        assertEquals(1, web(page).getReloadInvocations());

        assertFalse(refreshShowsProgress(page));
        // Page start and finish on the WebViewClient turn the progress on and off.
        web(page).getWebViewClient().onPageStarted(page.webView, ASSETS, null);
        assertTrue(refreshShowsProgress(page));
        web(page).getWebViewClient().onPageFinished(page.webView, ASSETS);
        assertFalse(refreshShowsProgress(page));

        // Chrome progress below 100 shows the progress, and 100 hides it.
        web(page).getWebChromeClient().onProgressChanged(page.webView, 40);
        assertTrue(refreshShowsProgress(page));
        web(page).getWebChromeClient().onProgressChanged(page.webView, 100);
        assertFalse(refreshShowsProgress(page));
    }

    @Test
    public void progressAskedForBeforeTheMenuExistsShowsOnceItIsMade() {
        // Only created, so the options menu does not exist yet when progress is reported.
        final ActivityController<Custompage148682> controller = Robolectric.buildActivity(Custompage148682.class).create();
        final Custompage148682 page = controller.get();
        web(page).getWebChromeClient().onProgressChanged(page.webView, 10);
        // Once visible, the menu is built, and after the idle it must show the progress that was
        // asked for earlier.
        controller.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(refreshShowsProgress(page));
    }
    @Test
    public void aDownloadGoesToTheSystemAndGeolocationIsAnsweredWithThePageSetting() {
        final Custompage148682 page = Robolectric.setupActivity(Custompage148682.class);
        // Arguments are URL, user agent, content disposition, MIME type and length; the download
        // must become an ACTION_VIEW of that URL.
        web(page).getDownloadListener().onDownloadStart("http://localhost/file.zip", "agent", "", "application/zip", 10);
        final Intent view = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://localhost/file.zip", view.getDataString());

        final boolean[] answer = new boolean[1];
        final GeolocationPermissions.Callback callback = (origin, allow, retain) -> answer[0] = allow;
        // The geolocation prompt must be answered with allow equal to the page's
        // geolocationEnabled, for both values.
        for (boolean enabled : new boolean[] {true, false}) {
            page.geolocationEnabled = enabled;
            web(page).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://localhost", callback);
            assertEquals(enabled, answer[0]);
        }
    }
}

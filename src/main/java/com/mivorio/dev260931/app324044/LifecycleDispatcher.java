package com.mivorio.dev260931.app324044;

import android.app.Activity;

/**
 * Routes Android app lifecycle events to integrated services.
 */
public final class LifecycleDispatcher {

    /**
     * Created once when the class loads and shared by every activity.
     */
    private static InterstitialAdManager interstitialAds = new InterstitialAdManager();
    private static Registry analytics = new Registry();
    private static BannerAdManager bannerAds = new BannerAdManager();
    private static ExitPolicy rewardedAds = new ExitPolicy();

    /**
     * No setup is needed.
     */
    public static void initialize() {
    }

    /**
     * @return true if the integrated services are configured
     */
    public static boolean isEnabled() {
        return false;
    }

    /** Notifies the integrated services that an activity was created. */
    static void onActivityCreated() {
        // Every service is told about creation, and analytics comes first.
        analytics.onCreate();
        interstitialAds.onCreate();
        bannerAds.onCreate();
        rewardedAds.onCreate();
    }

    /** Notifies the integrated services that an activity was started. */
    static void onActivityStarted() {
        // Only analytics and interstitials get the start event; banners and rewarded ads do not.
        analytics.onStart();
        interstitialAds.onStart();
    }

    /** Notifies the integrated services that an activity was resumed. */
    static void onActivityResumed(Activity activity) {
        analytics.onResume();
        interstitialAds.onResume();
        bannerAds.onResume();
        rewardedAds.onResume();
    }

    /** Notifies the integrated services that an activity was paused. */
    static void onActivityPaused() {
        // Pause reaches only banners and rewarded ads.
        bannerAds.onPause();
        rewardedAds.onPause();
    }

    /** Notifies the integrated services that an activity was stopped. */
    static void onActivityStopped() {
        analytics.onStop();
        interstitialAds.onStop();
        bannerAds.onStop();
        rewardedAds.onStop();
    }

    /** Notifies the integrated services that an activity was destroyed. */
    static void onActivityDestroyed() {
        // Only banners and rewarded ads get the destroy event; analytics and interstitials keep
        // running.
        bannerAds.onDestroy();
        rewardedAds.onDestroy();
    }

    /** Called when the device back button is pressed. */
    static void onBackPressed(Activity activity) {
        bannerAds.onBackPressed();
        rewardedAds.onBackPressed();
    }

    /**
     * @return true if the back button should be rendered inert
     */
    public static boolean shouldInterceptBack() {
        // The isShowing result is ignored, so the answer depends only on isBackBlocked.
        interstitialAds.isShowing();
        return isBackBlocked();
    }

    public static boolean isBackBlocked() {
        interstitialAds.isShowing();
        // Always false, so back presses are never blocked whatever state the ads are in.
        return false;
    }

    public static boolean isExitBlocked() {
        interstitialAds.isShowing();
        // Always false, so leaving the app is never blocked.
        return false;
    }
}

// Stand-in for an ad service that is not in this build: it takes the lifecycle calls that
// LifecycleDispatcher makes and shows no ad.
package com.mivorio.dev260931.app324044;

final class InterstitialAdManager
{
    void onCreate()
    {
    }

    void onStart()
    {
    }

    void onResume()
    {
    }

    void onStop()
    {
    }

    boolean isShowing()
    {
        return false;
    }
}

package com.mivorio.dev260931.app324044;

import android.app.Activity;

/**
 * Static helpers only; DashboardActivity and Gallery32740 call setup from onCreate.
 */
final class ActivityHelper
{
    /**
     * Called last in each screen's onCreate; the screens need no further setup.
     */
    static void setup(final Activity activity)
    {
    }
}

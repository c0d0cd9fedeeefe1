package com.mivorio.dev260931.app324044;

import android.app.Activity;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;

final class ActionBarHelper
{
    /**
     * Every screen uses the standard navigation mode.
     */
    static int getNavigationMode(final Activity activity)
    {
        // The activity is not read, so every screen gets the same mode.
        return ActionBar.NAVIGATION_MODE_STANDARD;
    }

    static void setHomeEnabled(final ActionBar actionBar, final boolean enabled)
    {
        actionBar.setHomeButtonEnabled(enabled);
    }

    /**
     * Unlike updateNavigationMode, this sets the mode with no null check and no comparison, so
     * actionBar must not be null.
     */
    static void applyNavigationMode(final ActionBar actionBar, final int navigationMode)
    {
        actionBar.setNavigationMode(navigationMode);
    }

    /**
     * Sets the mode again only when the action bar exists and shows another one.
     */
    static void updateNavigationMode(final ActionBar actionBar, final int navigationMode)
    {
        if (actionBar != null && actionBar.getNavigationMode() != navigationMode)
        {
            actionBar.setNavigationMode(navigationMode);
        }
    }

    /**
     * Handles the items of default_options_menu: About shows dialog 0, the about dialog.
     *
     * @return false for an item that is not one of them
     */
    static boolean handleOptionsItem(final Activity activity, final MenuItem item)
    {
        if (item.getItemId() == R.id.about)
        {
            // Id 0 must match the id that each screen's onCreateDialog turns into
            // AboutDialogs.create.
            activity.showDialog(0);
            return true;
        }
        // On false the caller falls back to its superclass.
        return false;
    }
}

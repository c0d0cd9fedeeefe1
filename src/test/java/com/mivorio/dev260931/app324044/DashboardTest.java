/*
 * Robolectric tests for the dashboard list and the screens it opens. They check each row's title,
 * subtitle and icon, the activity or email chooser that each row's tap starts, the about dialog in
 * every screen's menu, and each screen's full lifecycle. They also test the icon cache and icon
 * loader directly. The static helpers are shared with the other test classes: drain() waits out
 * the background icon loaders, listOf() finds the dashboard's ListView, and text() reads a
 * TextView's text.
 */
package com.mivorio.dev260931.app324044;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * Index 0 is the dashboard itself, and index i from 1 on is what row i-1 opens, so row 3 opens
     * Gallery32740. The about and lifecycle tests walk all five entries.
     */
    static final Class[] SCREENS = {
        DashboardActivity.class, Custompage148682.class, Custompage148684.class, Custompage148760.class, Gallery32740.class
    };

    /** Lets the loader threads finish and runs what they posted to the main looper. */
    static void drain() throws InterruptedException {
        // Because && binds tighter than ||, this reads i < 10 || (loading() && i < 500). It always
        // runs at least 10 rounds, about 100 ms, then keeps going while a loader is still on some
        // stack, up to 500 rounds, about 5 s.
        for (int i = 0; i < 10 || loading() && i < 500; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Runs whatever a loader posted after the loop's last idle.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Scans the stack of every live thread for a frame whose class name ends in LoaderTask, which
     * also matches nested classes whose binary name ends that way.
     */
    static boolean loading() {
        return Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
                .anyMatch(frame -> frame.getClassName().endsWith("LoaderTask"));
    }

    static ListView listOf(Activity dashboard) {
        // Expects the content view's first child to be the list itself; any other layout fails the
        // cast.
        return (ListView) ((ViewGroup) dashboard.findViewById(android.R.id.content)).getChildAt(0);
    }

    static String text(View parent, int id) {
        // A missing id gives null from findViewById and so a NullPointerException here.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void startShowsOneRowPerTitleWithSubtitleAndIcon() throws Exception {
        final DashboardActivity dashboard = Robolectric.setupActivity(DashboardActivity.class);
        // The row icons are set from loader threads through the main looper, so they must be
        // drained before the drawables are checked.
        drain();
        final ListView list = listOf(dashboard);
        final String[] titles = dashboard.getResources().getStringArray(R.array.activity_titles);
        // getChildCount counts only laid-out rows, so this relies on every title fitting in the
        // list's view.
        assertEquals(titles.length, list.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], text(list.getChildAt(i), R.id.dashboard_title));
            assertNotNull("icon of row " + i, ((ImageView) list.getChildAt(i).findViewById(R.id.dashboard_thumbnail)).getDrawable());
        }
        // Row 1 has a subtitle that is shown, while row 2's empty subtitle is expected to be GONE
        // rather than blank.
        assertEquals("What is new", text(list.getChildAt(1), R.id.dashboard_subtitle));
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.dashboard_subtitle).getVisibility());
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.dashboard_subtitle).getVisibility());
    }

    @Test
    public void tappingARowOpensItsScreenAndTheLastOneTheEmailCompose() {
        final DashboardActivity dashboard = Robolectric.setupActivity(DashboardActivity.class);
        final ListView list = listOf(dashboard);
        for (int i = 1; i < SCREENS.length; i++) {
            // Row i-1 should open SCREENS[i]. For example, i = 4 taps row 3 and expects
            // Gallery32740.
            list.performItemClick(list.getChildAt(i - 1), i - 1, i - 1);
            // getNextStartedActivity removes the intent it returns, so each tap's intent is read
            // exactly once.
            assertEquals(SCREENS[i].getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        }
        list.performItemClick(list.getChildAt(4), 4, 4);
        // Row 4 is outside SCREENS because it starts no screen of the app. Its email intent
        // arrives wrapped in a chooser and is read from EXTRA_INTENT.
        final Intent chooser = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        final Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:hello@example.com", email.getDataString());
        assertEquals("Hello from the app", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Hi, I am writing about your app.", email.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aboutItemOfEachScreenOpensTheAboutDialogAndOkClosesIt() {
        for (Class screen : SCREENS) {
            final Activity activity = Robolectric.setupActivity(screen);
            assertTrue(shadowOf(activity).clickMenuItem(R.id.about));
            final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            assertEquals("About Mivorio", shadowOf(dialog).getTitle().toString());
            assertEquals("Version 4.0.6", text(dialog.getWindow().getDecorView(), R.id.app_version));
            assertEquals("Developed by Example Apps", text(dialog.getWindow().getDecorView(), R.id.app_developer));
            assertEquals("Build 4.0.6/296", text(dialog.getWindow().getDecorView(), R.id.build_version));
            assertEquals("Copyright © 2014", text(dialog.getWindow().getDecorView(), R.id.copyright));
            // An AlertDialog button posts its dismissal to the main looper, hence the idle before
            // isShowing is checked.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void eachScreenRunsItsWholeLifecycleThroughTheDispatcher() {
        for (Class screen : SCREENS) {
            // The test has no asserts; it fails only if some lifecycle step throws.
            Robolectric.buildActivity(screen).setup().pause().stop().destroy();
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void iconCacheKeysByIdAndDrawsOtherDrawablesIntoABitmap() {
        final LruIconCache cache = new LruIconCache(RuntimeEnvironment.getApplication());
        // A ColorDrawable has no intrinsic size, yet the cache is expected to give back a
        // 1-pixel-wide bitmap filled with its colour.
        cache.putIcon(7, new ColorDrawable(Color.RED));
        assertTrue(cache.hasIcon(7));
        // Keys are exact ids, so 70 does not match 7.
        assertFalse(cache.hasIcon(70));
        final Bitmap bitmap = ((BitmapDrawable) cache.getIcon(7)).getBitmap();
        assertEquals(1, bitmap.getWidth());
        assertEquals(Color.RED, bitmap.getPixel(0, 0));

        final Bitmap icon = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        cache.putIcon(8, new BitmapDrawable(icon));
        // A BitmapDrawable's own bitmap is kept as is rather than redrawn.
        assertSame(icon, ((BitmapDrawable) cache.getIcon(8)).getBitmap());
    }

    @Test
    public void loaderDrainsItsQueueLoadingOnceAndSkippingIdsOutOfRange() {
        final Context context = RuntimeEnvironment.getApplication();
        final List<Drawable> delivered = new ArrayList<>();
        final IconLoader loader = new IconLoader(new LruIconCache(context), context);
        // Four requests: 99 and -1 are to be skipped as out of range, and 0 appears twice, so
        // exactly two deliveries are expected.
        for (int id : new int[] {0, 99, -1, 0}) {
            final IconRequest request = new IconRequest(loader);
            request.iconId = id;
            request.callback = delivered::add;
            loader.queue.add(request);
        }
        // Calling run() directly drains the queue on this thread, so nothing has to be waited for.
        loader.loaderTask.run();
        assertTrue(loader.queue.isEmpty());
        // The first 0 loads and fills the cache, which serves the second one.
        assertTrue(loader.cache.hasIcon(0));
        // Deliveries are posted to the main looper, so they only land in the list after this idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, delivered.size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aRecycledRowShowsTheIconOfItsNewPositionOnly() throws Exception {
        final Context context = RuntimeEnvironment.getApplication();
        final DashboardAdapter adapter = new DashboardAdapter(context);
        final ListView parent = new ListView(context);
        final View row = adapter.getView(0, null, parent);
        // Passing the row back as convertView must return the same view. Loads for positions 0 and
        // 3 then both target one ImageView, and only position 3's may win.
        assertSame(row, adapter.getView(3, row, parent));
        drain();
        final ImageView icon = row.findViewById(R.id.dashboard_thumbnail);
        // Row 3's icon is red at its centre; row 0's is green.
        assertEquals(Color.parseColor("#C62828"), ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(24, 24));
        // The title is rebound to position 3 along with the icon.
        assertEquals("Photo gallery", text(row, R.id.dashboard_title));
    }
}

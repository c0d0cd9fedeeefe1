/*
 * Robolectric tests of the photo gallery, with native graphics so that photos really decode and
 * pixels can be read. Each test opens the gallery the way a dashboard tap does, then drives the
 * ViewPager or the shown ImageViewTouch. The tests cover fitting, paging with per-photo text, the
 * tap-toggled overlay, double-tap, pinch, drag and fling, and long press. They also check the
 * bitmap cache and the helpers for sample size, two-finger tracking, zoom clamping and easing.
 * touch() builds pointer events stamped with Robolectric's clock, so clock advances decide which
 * gestures are recognised; frames() steps that clock in 16 ms frames.
 */
package com.mivorio.dev260931.app324044;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {

    /** The gallery as the dashboard starts it, its first photo loaded. */
    static Gallery32740 openGallery() throws Exception {
        // Starting from the dashboard's own intent gives the gallery the same extras as a real
        // start. The drain then lets the first photo finish loading.
        final DashboardActivity dashboard = Robolectric.setupActivity(DashboardActivity.class);
        final ListView list = DashboardTest.listOf(dashboard);
        list.performItemClick(list.getChildAt(3), 3, 3);
        final Intent intent = shadowOf(dashboard).getNextStartedActivity();
        final Gallery32740 gallery = Robolectric.buildActivity(Gallery32740.class, intent).setup().get();
        DashboardTest.drain();
        return gallery;
    }

    static ViewPager pager(Gallery32740 gallery) {
        return (ViewPager) gallery.findViewById(R.id.pager);
    }

    static View page(Gallery32740 gallery, int position) {
        // getExistingFragment gives null for a page the adapter does not hold, which fails here
        // with a NullPointerException.
        return ((PhotoViewerFragment) ((PhotoPagerAdapter) pager(gallery).getAdapter())
                .getExistingFragment(position)).getView();
    }

    static ImageViewTouch photo(Gallery32740 gallery) {
        // Follows gallery.currentPosition, so the result tracks whichever page is shown.
        return page(gallery, gallery.currentPosition).findViewById(R.id.photo);
    }

    @Test
    public void openingShowsTheFirstPhotoFittedWithItsTitleAndCaption() throws Exception {
        final Gallery32740 gallery = openGallery();
        final ImageViewTouch photo = photo(gallery);
        final Bitmap bitmap = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        assertEquals(480, bitmap.getWidth());
        assertTrue(isRed(bitmap.getPixel(240, 160)));
        // Fitted: as wide as the view, centred from top to bottom.
        final float[] values = new float[9];
        photo.getImageMatrix().getValues(values);
        // A fitted photo is scaled to the view's width: a 480 px wide view gives scale 1, a 960 px
        // one gives 2. With a 320 px high photo at scale 1 in a 640 px view, the vertical offset
        // is (640 - 320) / 2 = 160.
        assertEquals(photo.getWidth() / 480f, values[Matrix.MSCALE_X], 1e-4);
        assertEquals((photo.getHeight() - 320 * values[Matrix.MSCALE_Y]) / 2, values[Matrix.MTRANS_Y], 0.5);

        final View page = page(gallery, 0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.photo_panel).getVisibility());
        assertEquals("Red circle", DashboardTest.text(page, R.id.photo_title));
        assertEquals("A red circle on white.", DashboardTest.text(page, R.id.photo_caption));
    }

    static boolean isRed(int color) {
        // The loose thresholds let JPEG colour drift still count as red.
        return Color.red(color) > 180 && Color.green(color) < 80 && Color.blue(color) < 80;
    }

    @Test
    public void swipingShowsTheNextAndThePreviousPhotoEachWithItsOwnText() throws Exception {
        final Gallery32740 gallery = openGallery();
        final ViewPager pager = pager(gallery);
        // This is an animated page change, so draining runs it and loads the new photo.
        pager.setCurrentItem(1);
        DashboardTest.drain();
        assertEquals(1, gallery.currentPosition);
        assertEquals("Green square", DashboardTest.text(page(gallery, 1), R.id.photo_title));
        assertEquals("A green square on white.", DashboardTest.text(page(gallery, 1), R.id.photo_caption));
        assertTrue(Color.green(((BitmapDrawable) photo(gallery).getDrawable()).getBitmap().getPixel(240, 160)) > 120);

        pager.setCurrentItem(0);
        DashboardTest.drain();
        assertEquals(0, gallery.currentPosition);
        assertEquals("Red circle", DashboardTest.text(page(gallery, 0), R.id.photo_title));
    }

    /** Taps the photo shown and runs the tap's confirmation, as the double-tap timeout ends. */
    static void tap(Gallery32740 gallery) {
        // Down and up at one point give a single tap. The gesture detector confirms it only once
        // the double-tap timeout passes, so the clock is advanced by that much and the one due
        // task is run.
        photo(gallery).dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 160, 200));
        photo(gallery).dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 160, 200));
        ShadowSystemClock.advanceBy(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout()));
        shadowOf(Looper.getMainLooper()).runOneTask();
    }

    @Test
    public void aTapSlidesTheOverlayOutAndAnotherBringsItBackWithTheCaptionAloneWhenTitlesAreOff() throws Exception {
        final Gallery32740 gallery = openGallery();
        final View panel = page(gallery, 0).findViewById(R.id.photo_panel);
        tap(gallery);
        assertFalse(gallery.overlayVisible);
        // The slide-out animation is attached while the panel is still VISIBLE; it becomes GONE
        // only when the animation ends after about a second of frames.
        assertNotNull("slides out", panel.getAnimation());
        assertEquals(View.VISIBLE, panel.getVisibility());
        frames(1000);
        assertEquals(View.GONE, panel.getVisibility());

        tap(gallery);
        assertTrue(gallery.overlayVisible);
        assertEquals(View.VISIBLE, panel.getVisibility());

        // Turning titles off affects pages built afterwards. Moving to page 1 makes the pager
        // build its neighbour, page 2, which is the page checked here.
        gallery.titlesEnabled = false;
        pager(gallery).setCurrentItem(1);
        DashboardTest.drain();
        assertEquals(View.GONE, page(gallery, 2).findViewById(R.id.photo_title).getVisibility());
        assertEquals(View.VISIBLE, page(gallery, 2).findViewById(R.id.photo_caption).getVisibility());
    }

    @Test
    public void doubleTapAndPinchZoomAroundTheirPoints() throws Exception {
        final ImageViewTouch photo = photo(openGallery());
        // Two tap pairs 50 ms apart make a double tap. The zoom is not applied at once (scale is
        // still 1) but runs through the main looper, reaching 2 after the idle.
        for (int i = 0; i < 2; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(50));
            photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 160, 200));
            photo.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 160, 200));
        }
        assertEquals(1f, photo.getScale(), 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2f, photo.getScale(), 1e-4);

        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 200));
        // The action's high bits carry pointer index 1, so this is the second finger going down.
        // The span starts at 100 px.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 200, 200, 200));
        assertTrue(photo.scaleDetector.isInProgress());
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 90, 200, 210, 200));
        // The span grows from 100 to 120 px, so the scale of 2 becomes 2 × 1.2 = 2.4.
        assertEquals(2.4f, photo.getScale(), 1e-4);
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 10, 200, 290, 200));
        // A span of 280 against 120 would give 2.4 × 280 / 120 = 5.6, which is held at the maximum
        // of 3.
        assertEquals("clamped to the maximum", 3f, photo.getScale(), 1e-4);
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 10, 200, 290, 200));
        assertFalse(photo.scaleDetector.isInProgress());
    }

    static float translateX(ImageViewTouch photo) {
        final float[] values = new float[9];
        photo.getImageMatrix().getValues(values);
        return values[Matrix.MTRANS_X];
    }

    static void drag(ImageViewTouch photo, float fromX, float toX, int ms) {
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, fromX, 200));
        for (int step = 1; step <= 4; step++) {
            // The move steps are ms / 4 apart in integer division: a 2000 ms drag moves 12.5 px
            // every 500 ms, too slow for a fling, while a 40 ms drag moves in 10 ms steps.
            ShadowSystemClock.advanceBy(Duration.ofMillis(ms / 4));
            photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * step / 4, 200));
        }
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, toX, 200));
    }

    @Test
    public void aDragPansOnlyAZoomedPhotoAndAFlingEasesOnAndEndsCentred() throws Exception {
        final ImageViewTouch photo = photo(openGallery());
        final float fitted = translateX(photo);
        // Slow drags, too slow for a fling.
        drag(photo, 200, 150, 2000);
        // At fitted scale a drag must not move the photo.
        assertEquals("not zoomed", fitted, translateX(photo), 0);

        photo.zoomTo(2f, 160, 211);
        final float zoomed = translateX(photo);
        drag(photo, 200, 150, 2000);
        // Once zoomed, a 50 px drag to the left shifts the photo by exactly 50 px.
        assertEquals(zoomed - 50, translateX(photo), 1e-3);

        photo.zoomTo(1f, 160, 211);
        // 100 px in 40 ms is fast enough to fling.
        drag(photo, 200, 100, 40);
        // The fling's frames follow the wall clock.
        Thread.sleep(100);
        // Up to ten tasks are run, stopping as soon as the photo has moved off its fitted place.
        for (int task = 0; task < 10 && translateX(photo) == fitted; task++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue("flung", translateX(photo) < fitted - 100);
        shadowOf(Looper.getMainLooper()).idle();
        // Running the rest of the fling must bring an unzoomed photo back to its fitted, centred
        // offset.
        assertEquals("centred", fitted, translateX(photo), 1e-3);
    }

    @Test
    public void aLongPressReachesTheLongClickUnlessAPinchIsUnderWay() throws Exception {
        final ImageViewTouch photo = photo(openGallery());
        final int[] longClicks = new int[1];
        // The listener counts each call and returns true, consuming the long click.
        photo.setOnLongClickListener(view -> ++longClicks[0] > 0);
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 160, 200));
        // Idling past the long-press timeout lets the pending long-press message fire while the
        // finger is still down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        assertEquals(1, longClicks[0]);
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 160, 200));

        // With scaling set, onLongPress must leave the long click alone, so the count stays at 1.
        photo.scaling = true;
        new GestureListener(photo).onLongPress(touch(MotionEvent.ACTION_DOWN, 160, 200));
        assertEquals(1, longClicks[0]);
    }

    @Test
    public void aPhotoShownAgainComesFromTheCacheAtOnce() throws Exception {
        final Gallery32740 gallery = openGallery();
        final Bitmap first = ((BitmapDrawable) photo(gallery).getDrawable()).getBitmap();
        final ViewPager pager = pager(gallery);
        // Jumping two pages without animation takes page 0 beyond the pager's neighbour range, so
        // its fragment is destroyed.
        pager.setCurrentItem(2, false);
        DashboardTest.drain();
        assertNull("page 0 was destroyed", ((PhotoPagerAdapter) pager.getAdapter()).getExistingFragment(0));
        pager.setCurrentItem(0, false);
        // Only an idle, no drain: the returned page has no loader time, so the same bitmap object
        // must come straight from the cache.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(first, ((BitmapDrawable) photo(gallery).getDrawable()).getBitmap());
    }

    @Test
    public void theSampleSizeHalvesALargePhotoUntilItFitsAndLeavesASmallOneWhole() {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = 4000;
        options.outHeight = 1000;
        // 4000 × 1000 into 1024 × 1024: a sample of 2 leaves 2000 px, still too wide, while 4
        // leaves 1000 px, which fits, hence 4. A photo of exactly 1024 px already fits, so it gets
        // 1.
        assertEquals(4, BitmapSizeUtil.computeSampleSize(options, 1024, 1024));
        options.outWidth = 1024;
        assertEquals(1, BitmapSizeUtil.computeSampleSize(options, 1024, 1024));
    }

    @Test
    public void theTrackerMeasuresEachMoveAgainstTheLastAcceptedOne() {
        final float[] seen = new float[3];
        final boolean[] accept = {false};
        // The callback records the span ratio and midpoint of each move. Its return value decides
        // whether that move becomes the reference for the next one.
        final MultiTouchTracker tracker = new MultiTouchTracker(RuntimeEnvironment.getApplication(), t -> {
            seen[0] = t.getCurrentSpan() / t.getPreviousSpan();
            seen[1] = t.midX;
            seen[2] = t.midY;
            return accept[0];
        });
        // The pointers at (100,100) and (130,140) are 30 by 40 px apart, a span of 50.
        tracker.onTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 100, 130, 140));
        tracker.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100, 160, 180));
        // The second pointer moves to (160,180), giving a span of 100, so the ratio is 100 / 50 =
        // 2 and the midpoint is (130,140).
        assertArrayEquals(new float[] {2, 130, 140}, seen, 1e-4f);
        accept[0] = true;
        tracker.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100, 190, 220));
        // A span of 150 is compared with the starting 50, because the previous move was rejected.
        assertEquals("measured from the start, as nothing was accepted", 3, seen[0], 1e-4);
        tracker.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100, 160, 180));
        // The last move was accepted, so a span of 100 is now compared with 150, giving 2/3.
        assertEquals(2 / 3f, seen[0], 1e-4);
        assertEquals(130, MultiTouchTracker.getCenterX(touch(MotionEvent.ACTION_MOVE, 100, 100, 160, 180)), 1e-4);
        assertEquals(140, MultiTouchTracker.getCenterY(touch(MotionEvent.ACTION_MOVE, 100, 100, 160, 180)), 1e-4);
    }

    @Test
    public void zoomStaysBetweenPointNineAndTheMaximumAndDoubleTapStartsOverAtIt() {
        final ImageViewTouch photo = new ImageViewTouch(RuntimeEnvironment.getApplication(), null);
        final ZoomScaleListener listener = new ZoomScaleListener(photo);
        // A factor of 10 is clamped to the maximum zoom, and 0.01 is clamped to the floor of 0.9.
        listener.onScale(10, 0, 0);
        assertEquals(photo.getMaxZoom(), photo.scaleFactor, 0);
        listener.onScale(0.01f, 0, 0);
        assertEquals(0.9f, photo.scaleFactor, 0);
        // From scale 1 a double tap goes to 2; at the maximum it returns to 1.
        assertEquals(2f, photo.computeDoubleTapScale(1, photo.getMaxZoom()), 0);
        assertEquals(1f, photo.computeDoubleTapScale(photo.getMaxZoom(), photo.getMaxZoom()), 0);
    }

    @Test
    public void easingStartsAtNothingSlowsDownAndReachesTheTotalAtTheEnd() {
        // Eased over 500 ms toward a total of 90: it starts at 0, is past half at the halfway mark
        // as it slows, and ends exactly at 90.
        assertEquals(0, Easing.interpolate(0, 90, 500), 1e-4);
        assertTrue(Easing.interpolate(250, 90, 500) > 45);
        assertEquals(90, Easing.interpolate(500, 90, 500), 1e-4);
    }

    @Test
    public void aCachedPathWhoseBitmapWasCollectedIsLoadedAgain() throws Exception {
        final BitmapLoader loader = BitmapLoader.create(RuntimeEnvironment.getApplication());
        final String path = "Gallery32740/gallery_324044_260931_32740/photo2.jpg";
        // A null entry stands for a bitmap whose reference was collected. load() must return null
        // and deliver through the callback once it has loaded again.
        loader.cache.putBitmap(path, null);
        final BitmapDrawable[] loaded = new BitmapDrawable[1];
        assertNull(loader.load(path, drawable -> loaded[0] = drawable));
        DashboardTest.drain();
        assertNotNull(loaded[0]);
        // The reload is put back into the cache under the same path.
        assertSame(loaded[0].getBitmap(), loader.cache.getBitmap(path));
    }

    /** A touch event with one pointer per x, y pair, at the clock's time. */
    static MotionEvent touch(int action, float... xy) {
        // Values are taken in x, y pairs, and an odd last value is dropped by the integer
        // division. Pointer ids run from 0 upward.
        final int count = xy.length / 2;
        final MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        final MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        final long now = SystemClock.uptimeMillis();
        // The down time and event time are both the current clock time. Meta state, buttons,
        // device, edge flags, source and flags are all 0, and both precisions are 1.
        return MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** Runs the main looper for the given time, a frame at a time, as animations run. */
    static void frames(int ms) {
        // Steps in whole 16 ms frames, so 1000 ms runs 63 frames, 1008 ms in all.
        for (int t = 0; t < ms; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }
}

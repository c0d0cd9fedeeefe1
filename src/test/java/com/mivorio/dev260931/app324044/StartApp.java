/*
 * A single test that starts the package's launcher activity and dumps what it shows. The activity
 * is found through the package manager rather than named.
 */
package com.mivorio.dev260931.app324044;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: does what the launcher does in Robolectric, the app's host here. It prints what the
 * screen lists and saves a picture of its window as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        final Context context = RuntimeEnvironment.getApplication();
        final Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // resolveActivity returns null when no launcher activity matches, which would fail here
        // with a NullPointerException.
        final ActivityInfo info = context.getPackageManager().resolveActivity(main, 0).activityInfo;
        // Makes the intent explicit, so the started activity sees its own component in the intent.
        main.setClassName(info.packageName, info.name);
        final Activity activity = Robolectric.buildActivity(
                Class.forName(info.name).asSubclass(Activity.class), main).setup().get();
        // The row icons load on a thread of their own and are set through the main looper.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Started " + info.name + ", titled " + activity.getTitle());
        // The same layout assumption as DashboardTest.listOf: the list is the content view's first
        // child.
        final ViewGroup list = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < list.getChildCount(); i++) {
            final TextView title = list.getChildAt(i).findViewById(R.id.dashboard_title);
            final TextView subtitle = list.getChildAt(i).findViewById(R.id.dashboard_subtitle);
            System.out.println("  " + title.getText()
                    + (subtitle.getVisibility() == View.VISIBLE ? " - " + subtitle.getText() : ""));
        }

        final View window = activity.getWindow().getDecorView();
        // The window must already be laid out, since createBitmap throws on a zero width or
        // height.
        final Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        // The path is relative to the working directory, and FileOutputStream throws if target is
        // absent.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/start.png");
    }
}

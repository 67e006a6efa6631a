/*
 * Runs the splash through its full lifecycle and idles the main looper so it is laid out and its
 * posted work runs. It then moves the looper clock ahead two seconds so the splash's delayed start
 * fires, and opens the screen it started. Screenshots draw each window's decor view into a bitmap,
 * which is why native graphics mode and a fixed screen qualifier are set.
 */
package com.melnoria.christmasphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: Robolectric stands in for the Android host. Launches the launcher activity, lets the
 * splash's 2 s pass, launches the screen that the splash started, and writes both screens as PNGs
 * under target/. Run with: mvn -B test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    public void splashOpensStartScreen() throws Exception {
        Activity splash = Robolectric.buildActivity(Splashscreen.class).setup().get();
        // Runs work posted during setup so the decor view has a size before it is drawn.
        ShadowLooper.idleMainLooper();
        screenshot(splash, "splash");

        // If the splash waited longer than two seconds, nothing would be started yet, next would
        // be null, and the next line would throw.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StratActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Activity start = Robolectric.buildActivity(StratActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        screenshot(start, "start");
    }

    private static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor size comes from the configured screen qualifier. A root that was never laid
        // out would have size 0, and createBitmap would throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, because FileOutputStream does not create
        // folders.
        try (FileOutputStream out = new FileOutputStream(new File("target", name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

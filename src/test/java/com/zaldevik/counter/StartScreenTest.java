/*
 * Follows the launcher path end to end. EntryActivity is started with the MAIN/LAUNCHER intent,
 * the intent it starts next is taken from the shadow application, and that intent is used to build
 * MainHostActivity. Once the host shows a fragment, its decor view is laid out, drawn into a
 * bitmap and written as a PNG. NATIVE graphics mode makes the drawing produce real pixels.
 */
package com.zaldevik.counter;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app from the launcher intent, follows it to the screen where it lands and saves that
 * screen as target/screens/start.png (README's start command runs this test alone).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreenTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void launcherLandsOnMainHostScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, EntryActivity.class);
        Robolectric.buildActivity(EntryActivity.class, launcher).setup();
        // getNextStartedActivity returns null until EntryActivity has started something, so the
        // looper is idled and the call retried.
        Intent next = TestSupport.await(() -> shadowOf(app).getNextStartedActivity());

        MainHostActivity host = Robolectric.buildActivity(MainHostActivity.class, next).setup().get();
        TestSupport.await(() -> host.getCurrentFragment() != null);
        View root = host.getWindow().getDecorView();
        // Exact 1080x1920 specs give a phone-sized layout, and the bitmap has the same size, so
        // the whole screen fits.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));

        File file = new File("target/screens/start.png").getAbsoluteFile();
        // FileOutputStream fails on a missing directory, so target/screens is created first.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved: " + file);
        assertTrue(file.length() > 0);
    }
}
